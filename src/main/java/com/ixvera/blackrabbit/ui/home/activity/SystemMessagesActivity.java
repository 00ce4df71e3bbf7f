/*
 * Shows the paged list of system messages fetched from the server with type 1. Page 1 replaces the
 * adapter's data and chooses between the list and the empty layout, and later pages are appended.
 * Pull-to-refresh and onResume restart at page 1 and load more advances mPage; all three share
 * mPage and getSysMessage.
 */
package com.ixvera.blackrabbit.ui.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.home.adapter.SystemMessageAdapter;
import com.ixvera.blackrabbit.ui.home.bean.SystemMessageBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SystemMessagesActivity extends BaseTitleActivity {

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.rlv_messages_list)
    RecyclerView rlvMessagesList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initAdapter, which must run before any response arrives because both success
     * branches use it.
     */
    private SystemMessageAdapter mSystemMessageAdapter;
    /**
     * Page sent as pageNo. It starts at 1, is set back to 1 by refresh or resume, and goes up by
     * one for each load more.
     */
    private int mPage = 1;

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {

        initAdapter();
    }

    private void initAdapter() {
        mSystemMessageAdapter = new SystemMessageAdapter();
        rlvMessagesList.setLayoutManager(new LinearLayoutManager(mActivity));
        rlvMessagesList.setAdapter(mSystemMessageAdapter);
        // The refresh indicator closes after a fixed 1000 ms, not when the request returns.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getSysMessage();
            refreshLayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // mPage is raised before the request so it asks for the next page, e.g. page 2 after
            // page 1 was shown.
            mPage++;
            getSysMessage();
            refreshLayout.finishLoadMore(1000);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume from page 1, so pages loaded before are not appended again.
        mPage = 1;
        getSysMessage();
    }

    private void getSysMessage() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("message/listByType"))
                .addParam("pageNo", mPage)
                .addParam("type", 1).build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // Parses the "records" array of the response into beans.
                List<SystemMessageBean> list = JSONUtils.parserArray(result, "records", SystemMessageBean.class);
                // Only page 1 chooses between the empty layout and the list. A later page keeps
                // the list visible and appends, even when it comes back empty.
                if (mPage == 1) {
                    if (list.size() > 0) {
                        mSystemMessageAdapter.setNewInstance(list);
                        emptyLayout.setVisibility(View.GONE);
                        rlvMessagesList.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rlvMessagesList.setVisibility(View.GONE);
                    }
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    rlvMessagesList.setVisibility(View.VISIBLE);
                    mSystemMessageAdapter.addData(list);
                }

            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the message is shown, and a later page is asked for again by the next
                // load more.
                if (mPage > 1) mPage--;
                toast(msg);
            }
        });


    }

    @Override
    protected String getActionBarTitle() {
        // Action bar title, meaning "System messages".
        return "系统消息";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_system_messsage;
    }
}
