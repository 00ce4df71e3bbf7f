/*
 * Shows a paged list of messages fetched from message/listByType and opens the linked dynamic or
 * the sender's profile on tap. initViewsAndEvents builds the adapter and its listeners, then loads
 * page 1. Pull-to-refresh resets mPage to 1, load-more increments it, and both call getMessageAll.
 * Its callback replaces or appends the adapter data depending on mPage when the response arrives.
 * mType is only used to pick the title; the request sends type 3 every time.
 */
package com.ixvera.blackrabbit.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.home.adapter.MessageCommentAdapter;
import com.ixvera.blackrabbit.ui.home.bean.ChatCommentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 点赞和评论
 */
public class MessageCommentActivity extends BaseTitleActivity {
	@BindView(R.id.rv_view)
	RecyclerView rvView;
	@BindView(R.id.empty_layout)
	LinearLayout emptyLayout;
	@BindView(R.id.sl_view)
	SmartRefreshLayout slView;
	private MessageCommentAdapter mAdapter;
	/**
	 * This is a 1-based page index shared by the refresh, load-more and response handlers. The
	 * response reads it on arrival to decide whether to replace or append.
	 */
	private int mPage = 1;
	private int mType;

	@Override
	protected String getActionBarTitle() {
		// A missing extra defaults to 0, so any value other than 1 gives the comment title.
		mType = getIntent().getIntExtra("type", 0);
		return mType == 1 ? "点赞&收藏" : "评论";
	}

	@Override
	protected void getIntentData(Intent intent) {

	}

	@Override
	protected void initViewsAndEvents() {
		initAdapter();
		getMessageAll();
	}

	private void initAdapter() {
		mAdapter = new MessageCommentAdapter();
		rvView.setLayoutManager(new LinearLayoutManager(mActivity));
		rvView.setAdapter(mAdapter);

		slView.setOnRefreshListener(refreshLayout -> {
			mPage = 1;
			getMessageAll();
			// The spinner closes after a fixed 1000 ms delay, not when the response arrives.
			slView.finishRefresh(1000);
		});
		// mPage advances before the request and is rolled back if the request fails.
		slView.setOnLoadMoreListener(refreshLayout -> {
			mPage++;
			getMessageAll();
			slView.finishLoadMore(1000);
		});
		mAdapter.setOnItemClickListener((adapter, view, position) -> {
			Bundle bundle = new Bundle();
			// The foreign id of the tapped message is passed as dynamicId to the detail screen.
			bundle.putString("dynamicId", mAdapter.getData().get(position).getForeignId());
			openActivity(DynamicDetailsActivity.class,bundle);
		});
		mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				ChatCommentBean itemBean = (ChatCommentBean) adapter.getData().get(position);
				switch (view.getId()) {
					// Only the avatar child riv_view is handled; other child ids fall through the
					// switch and do nothing.
					case R.id.riv_view:
						Bundle bundle = new Bundle();
						bundle.putString("userId", itemBean.getUserId());
						openActivity(OtherUserActivity.class, bundle);
						break;
				}
			}
		});
	}






	private void getMessageAll() {
		ProRequest.get(mActivity)
				.setUrl(AppConfig.getUrl("message/listByType"))
				.addParam("pageNo", mPage)
				.addParam("type", 3)
				.build()
				.getAsync(new ICallback<String>() {
					@Override
					public void onSuccess(String result, String msg) {
						List<ChatCommentBean> data = JSONUtils.parserArray(result, "records", ChatCommentBean.class);
						// An empty page 1 shows the empty layout and hides the list without
						// clearing the adapter. On later pages the data is appended, so an empty
						// later page adds nothing and the list stays visible.
						if (mPage == 1) {
							if (data.size() > 0) {
								mAdapter.setNewInstance(data);
								emptyLayout.setVisibility(View.GONE);
								rvView.setVisibility(View.VISIBLE);
							} else {
								emptyLayout.setVisibility(View.VISIBLE);
								rvView.setVisibility(View.GONE);
							}
						} else {
							emptyLayout.setVisibility(View.GONE);
							rvView.setVisibility(View.VISIBLE);
							mAdapter.addData(data);
						}
					}

					@Override
					public void onFail(int code, String msg) {
						// On failure the server message is toasted, the current list stays and a
						// later page is asked for again by the next load more.
						if (mPage > 1) mPage--;
						toast(msg);
					}
				});
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_message_comment;
	}


}
