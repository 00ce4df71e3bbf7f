/*
 * Shows another user's profile with a two-column grid of their dynamics. From it the viewer can
 * follow, unfollow, message or block the user, or open their fans and follow lists.
 * initViewsAndEvents reads userId and liveId from the intent and sets up the adapter. Each
 * onResume reloads the profile and page 1 of the dynamics. The profile is held in mShowInfo, which
 * stays null until getUserInfo succeeds and gates the block, follow and message actions.
 */
package com.ixvera.blackrabbit.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.api.Constants;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseActivity;
import com.ixvera.blackrabbit.model.UserInfo;
import com.ixvera.blackrabbit.pop.PullBackPopup;
import com.ixvera.blackrabbit.ui.home.adapter.OtherDynamicAdapter;
import com.ixvera.blackrabbit.ui.home.bean.DynamicBean;
import com.ixvera.blackrabbit.ui.mine.activity.FollowActivity;
import com.ixvera.blackrabbit.ui.mine.activity.MineFansActivity;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class OtherUserActivity extends BaseActivity {


	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.riv_head)
	RoundedImageView rivHead;
	@BindView(R.id.tv_zan)
	TextView tvZan;
	@BindView(R.id.tv_introduction)
	TextView tvIntroduction;
	@BindView(R.id.tv_user_id)
	TextView tvUserId;
	@BindView(R.id.tv_follow)
	TextView tvFollow;
	@BindView(R.id.tv_fans)
	TextView tvFans;
	@BindView(R.id.ll_zan)
	LinearLayout llZan;
	@BindView(R.id.ll_user)
	LinearLayout llUser;
	@BindView(R.id.ll_follow)
	LinearLayout llFollow;
	@BindView(R.id.ll_fans)
	LinearLayout llFans;
	@BindView(R.id.tv_message)
	TextView tvMessage;
	@BindView(R.id.tv_follow_state)
	TextView tvFollowState;
	@BindView(R.id.rv_view)
	RecyclerView rvView;
	@BindView(R.id.sl_view)
	SmartRefreshLayout slView;
	@BindView(R.id.ll_user_follow)
	LinearLayout llUserFollow;
	@BindView(R.id.empty_layout)
	LinearLayout emptyLayout;
	@BindView(R.id.tv_live_state)
	TextView tvLiveState;
	@BindView(R.id.view_top)
	View viewTop;
	private OtherDynamicAdapter mAdapter;
	private int mPage = 1;
	/**
	 * This is the shown user's profile; it is null until the first userinfo response arrives and
	 * is replaced on each reload.
	 */
	private UserInfo mShowInfo;
	private String mUserId;
	/**
	 * This live room id from the intent is added to follow requests only when it is non-empty.
	 */
	private String mLiveId;

	@Override
	protected int getStatusBarColor() {
		return R.color.transparent;
	}

	@Override
	protected void getIntentData(Intent intent) {

	}

	@Override
	protected void initViewsAndEvents() {
		// Sets the top spacer to the status bar height so content starts below the transparent
		// status bar.
		viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
		mUserId = getIntent().getStringExtra("userId");
		mLiveId = getIntent().getStringExtra("liveId");
		// When the viewed id equals the signed-in user's id, the follow and message buttons are
		// hidden; INVISIBLE keeps their space. With no userId, both keep the state set in the
		// layout.
		if (!TextUtils.isEmpty(mUserId)) {
			tvFollowState.setVisibility(mUserId.equals(userInfo.getUserinfo().getId()) ? View.INVISIBLE : View.VISIBLE);
			tvMessage.setVisibility(mUserId.equals(userInfo.getUserinfo().getId()) ? View.INVISIBLE : View.VISIBLE);
		}
		initAdapter();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here rather than once at start picks up changes made on screens opened from
		// this one, such as a follow toggle. Setting mPage to 1 makes the dynamics response
		// replace the list.
		getUserInfo();
		mPage = 1;
		dynamicList();
		initSmColor();
	}

	private void getUserInfo() {
		ProRequest.get(mActivity)
				.setUrl(AppConfig.getUrl("userinfo/userInfo"))
				.addParam("userId", mUserId)
				.build()
				.postAsync(new ICallback<String>() {
					@Override
					public void onSuccess(String result, String msg) {
						mShowInfo = JSONUtils.jsonString2Bean(result, UserInfo.class);
						// An exception while filling the views is caught and dropped, so any views
						// after the failing one keep their old values.
						try {
							setUserInfo();
						} catch (Exception e) {
						}
					}

					@Override
					public void onFail(int code, String msg) {
						toast(msg);
					}
				});
	}

	private void setUserInfo() {
		if (mShowInfo == null) return;
		ImageUtils.getPic(mShowInfo.getAvatar(), rivHead, mActivity, R.drawable.ic_circle_header);
		tvName.setText(mShowInfo.getNickName());
		tvIntroduction.setText(!TextUtils.isEmpty(mShowInfo.getPersonalProfile()) ? mShowInfo.getPersonalProfile() : "暂无简介");
		tvUserId.setText("ID：" + mShowInfo.getShowId());
		tvFollow.setText(mShowInfo.getConcernsNum() + "");
		tvFans.setText(mShowInfo.getFansNum() + "");
		// An isFollow of 0 shows the follow label; any other value shows the unfollow label,
		// matching the confirm check in onClick.
		tvFollowState.setText(mShowInfo.getIsFollow() == 0 ? "关注" : "取消关注");
		// The live badge shows only when liveStatus is 2.
		tvLiveState.setVisibility(mShowInfo.getLiveStatus() == 2 ? View.VISIBLE : View.GONE);
	}

	private void initSmColor() {
		// These creators are static defaults, so they apply to SmartRefreshLayout headers and
		// footers built anywhere in the app after this call, not just on this screen.
		SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
			layout.setPrimaryColorsId(R.color.transparent, R.color.white);//全局设置主题颜色
			return new ClassicsHeader(context);
		});
		SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
			layout.setPrimaryColorsId(R.color.transparent, R.color.white);//全局设置主题颜色
			return new ClassicsFooter(context).setDrawableSize(20);
		});
	}

	private void dynamicList() {
		ProRequest.get(mActivity)
				.setUrl(AppConfig.getUrl("home/dynamic/list"))
				.addParam("pageNo", mPage)
				.addParam("source", 4)
				.addParam("userId", mUserId)
				.build()
				.getAsync(new ICallback<String>() {
					@Override
					public void onSuccess(String result, String msg) {
						List<DynamicBean> data = JSONUtils.parserArray(result, "records", DynamicBean.class);
						// A null parse result ends the callback without touching the list.
						if (data == null) return;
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
						// Rolls back a load-more increment so the next load-more asks for the same
						// page again; no message is shown.
						if (mPage > 1) mPage--;
					}
				});
	}

	private void initAdapter() {
		mAdapter = new OtherDynamicAdapter();
		// Two staggered vertical columns let items of different heights pack without row gaps.
		rvView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		rvView.setAdapter(mAdapter);
		slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				mPage++;
				dynamicList();
				// As on refresh, the footer closes after 1000 ms whether or not the page has
				// arrived.
				slView.finishLoadMore(1000);
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				mPage = 1;
				dynamicList();
				slView.finishRefresh(1000);
			}
		});
		mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			DynamicBean itemBean = mAdapter.getData().get(position);
			switch (view.getId()) {
				case R.id.ll_user://用户信息
					Bundle bundle = new Bundle();
					bundle.putString("userId", itemBean.getUserId());
					openActivity(OtherUserActivity.class, bundle);
					break;
				case R.id.ll_item:
					Bundle bundle1 = new Bundle();
					// An imgOrVideo of 1 opens DynamicDetailsActivity with just the id. Any other
					// value opens DynamicVideoActivity with source "4", the item id as mId, this
					// profile's userId and the serialized item.
					if (itemBean.getImgOrVideo() == 1) {
						bundle1.putString("dynamicId", itemBean.getId());
						openActivity(DynamicDetailsActivity.class, bundle1);
					} else {
						bundle1.putString("source", "4");
						bundle1.putString("mId", itemBean.getId());
						bundle1.putString("userId", mUserId);
						bundle1.putSerializable("itemBean", itemBean);
						openActivity(DynamicVideoActivity.class, bundle1);
					}
					break;
			}
		});
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_other_user;
	}

	@OnClick({R.id.iv_back, R.id.iv_more, R.id.tv_follow_state,
			R.id.ll_follow, R.id.ll_fans, R.id.tv_message})
	public void onClick(View view) {
		// A fresh bundle is made per click and is filled only by the branches that open another
		// screen.
		Bundle bundle = new Bundle();
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_more://拉黑
				// Blocking needs the loaded profile's id, so taps before the profile arrives are
				// ignored.
				if (mShowInfo != null) showPullBackPopup();
				break;
			case R.id.ll_fans:
				bundle.putString("userId", mUserId);
				bundle.putBoolean("otherUser", true);
				openActivity(MineFansActivity.class, bundle);
				break;
			case R.id.ll_follow:
				bundle.putString("userId", mUserId);
				bundle.putBoolean("otherUser", true);
				openActivity(FollowActivity.class, bundle);
				break;
			case R.id.tv_follow_state:
				// Only isFollow 1 asks for confirmation first. Both branches send the same request
				// through toggleFollow. Nothing happens until the profile has loaded.
				if (mShowInfo == null) break;
				if (mShowInfo.getIsFollow()==1){
					showTwoBtnDialog("确认不在关注？", "取消", "确认", new QuickActivity.IDialogListener() {
						@Override
						public void rightClick() {
							toggleFollow();
						}

						@Override
						public void leftClick() {
							dismissQuickDialog();
						}
					});
				} else {
					toggleFollow();
				}
				break;
			case R.id.tv_message:
				// Chat uses the loaded profile's id and nickname, so taps before it arrives do
				// nothing.
				if (mShowInfo != null) startChatActivity(mShowInfo.getId(),mShowInfo.getNickName());
				break;
		}
	}

	private void showPullBackPopup() {
		// A new popup is created on each tap. The false argument and the id are passed straight to
		// PullBackPopup.
		PullBackPopup pullBackPopup = new PullBackPopup(this, mShowInfo.getId(), false);
		pullBackPopup.setPopupGravity(Gravity.BOTTOM);
		pullBackPopup.showPopupWindow();
		pullBackPopup.setListener(new PullBackPopup.IPullBackListener() {
			@Override
			public void onPullBack() {
				// mShowInfo is read when the user confirms, so if the profile reloaded in the
				// meantime, its latest id is used.
				addToBlacklist(mShowInfo.getId());
				pullBackPopup.dismiss();
			}
		});
	}

	private void addToBlacklist(String userId) {
		// Success only shows a toast; the profile and list are not reloaded, and failures show
		// nothing.
		ProRequest.get(mActivity).setUrl(AppConfig.getUrl("liveBlock/blockUser"))
				.addParam("userId",userId)
				.build().getAsync(new ICallback<String>() {
			@Override
			public void onSuccess(String result, String msg) {
				toast("拉黑成功");
			}

			@Override
			public void onFail(int code, String msg) {

			}
		});
	}

	private void toggleFollow() {
		// The same add endpoint is used to follow and to unfollow, and no flag says which. The new
		// state is learned only from the profile reload on success.
		ProRequest.RequestBuilder build = ProRequest.get(mActivity).setUrl(Constants.getUrl("user/userFollowersFans/add"));
		if (mLiveId != null && !TextUtils.isEmpty(mLiveId)) {
			build.addParam("liveId", mLiveId);
		}
		build.addParam("followersUserId", mUserId)
				.build().postAsync(new ICallback<String>() {
			@Override
			public void onSuccess(String result, String msg) {
				// Reloading the profile refreshes isFollow and the counts, so the button label and
				// the next confirm check match the server.
				getUserInfo();
			}

			@Override
			public void onFail(int code, String msg) {
				toast(msg);
			}
		});
	}

}
