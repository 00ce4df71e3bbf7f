package com.ixvera.blackrabbit.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.home.bean.MessageRedBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationListLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;

/**
 * 消息界面
 */
public class MessageActivity extends BaseTitleActivity {
    @BindView(R.id.riv_pic)
    CircleImageView rivPic;
    @BindView(R.id.tv_red_point)
    TextView tvRedPoint;
    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.ll_item1)
    LinearLayout llItem1;
    @BindView(R.id.riv_pic1)
    CircleImageView rivPic1;
    @BindView(R.id.tv_red_point1)
    TextView tvRedPoint1;
    @BindView(R.id.tv_system_title)
    TextView tvSystemTitle;
    @BindView(R.id.tv_system_time)
    TextView tvSystemTime;
    @BindView(R.id.tv_system)
    TextView tvSystem;
    @BindView(R.id.ll_item2)
    LinearLayout llItem2;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    private ConversationPresenter mPresenter;
    @BindView(R.id.conversation_layout)
    ConversationLayout mConversationLayout;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected String getActionBarTitle() {
        return "消息";
    }

    @Override
    protected void initViewsAndEvents() {
        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new ConversationPresenter();
        // The presenter is set up before being attached to the layout and before initDefault
        // builds the list.
        mPresenter.setConversationListener();
        mConversationLayout.setPresenter(mPresenter);
        mConversationLayout.initDefault();
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {

                startChatActivity(conversationInfo);
            }
        });
        // Clears the pressed highlight on the last tapped row. This runs only when an adapter
        // exists and is marked clicked.
        restoreConversationItemBackground();


        // Refresh and load-more both just refetch the unread counts. The indicator stops after a
        // fixed 1000 ms, whether or not the request has finished.
        slView.setOnRefreshListener(refreshLayout -> {
            getMessageRed();
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            getMessageRed();
            slView.finishLoadMore(1000);
        });
    }

    public void restoreConversationItemBackground() {
        if (mConversationLayout.getConversationList().getAdapter() != null
                && mConversationLayout.getConversationList().getAdapter().isClick()) {
            mConversationLayout.getConversationList().getAdapter().setClick(false);
            mConversationLayout.getConversationList().getAdapter().notifyItemChanged(
                    mConversationLayout.getConversationList().getAdapter().getCurrentPosition());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Counts are refreshed every time the screen comes back, for example when returning from
        // the comment or system message pages, and the row tapped before a chat is no longer
        // highlighted.
        getMessageRed();
        restoreConversationItemBackground();
    }

    @OnClick({R.id.ll_item1, R.id.ll_item2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_item1:
                openActivity(MessageCommentActivity.class);
                break;
            case R.id.ll_item2:
                openActivity(SystemMessagesActivity.class);
                break;
        }
    }

    private void getMessageRed() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("message/unreadCount"))
                .build().getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        MessageRedBean messageRedBean = JSONUtils.jsonString2Bean(data, MessageRedBean.class);

                        // A badge is shown only for a count above 0. Its text is still updated
                        // when it is hidden.
                        tvRedPoint.setVisibility(messageRedBean.getInteractionCount() > 0 ? View.VISIBLE : View.GONE);
                        tvRedPoint1.setVisibility(messageRedBean.getNoticeCount() > 0 ? View.VISIBLE : View.GONE);

                        // Appending "" turns the count into text. Passing an int to setText would
                        // be read as a string resource id.
                        tvRedPoint.setText(messageRedBean.getInteractionCount() + "");
                        tvRedPoint1.setText(messageRedBean.getNoticeCount() + "");

                        //标题内容
                        tvMessage.setText(messageRedBean.getInteractionTitle());
                        tvSystem.setText(messageRedBean.getNoticeTitle());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure only a toast is shown, and the badges keep their previous
                        // values.
                        toast(msg);
                    }
                });
    }

    /**
     * 开始聊天
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        Bundle bundle = new Bundle();
        // 2 = group chat, 1 = one-to-one chat
        bundle.putInt("chatType", conversationInfo.isGroup() ? 2 : 1);
        bundle.putString("chatId", conversationInfo.getId());
        bundle.putString("chatName", conversationInfo.getTitle());
        // Draft fields are sent only when the conversation has a draft.
        if (conversationInfo.getDraft() != null) {
            bundle.putString("draftText", conversationInfo.getDraft().getDraftText());
            bundle.putLong("draftTime", conversationInfo.getDraft().getDraftTime());
        }
        bundle.putBoolean("isTopChat", conversationInfo.isTop());
        if (conversationInfo.isGroup()) {
            bundle.putString("faceUrl", conversationInfo.getIconPath());
            bundle.putString("groupType", conversationInfo.getGroupType());
            // The cast needs the returned list to be Serializable, or it throws
            // ClassCastException.
            bundle.putSerializable("atInfoList", (Serializable) conversationInfo.getGroupAtInfoList());
        }
        if (conversationInfo.isGroup()) {
            // TUICore opens the chat screen by its registered name. Group and one-to-one chats use
            // different screens.
            TUICore.startActivity("TUIGroupChatActivity", bundle);
        } else {
            TUICore.startActivity("TUIC2CChatActivity", bundle);
        }
    }

}
