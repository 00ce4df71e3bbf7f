/*
 * A bottom-sheet style popup lists a post's comments in pages, lets the user post a comment or
 * reply through a reusable text dialog, and lets them delete their own comments after a
 * confirmation dialog. setContent must run first: it stores the current user id and post, shows
 * the comment count and loads page 1. getAllComments fetches one page per call, replacing the list
 * for page 1 and appending later pages. Sending or deleting resets to page 1 and reloads, while
 * the shared parentCommentId decides whether a sent message is a reply. On dismiss the latest
 * count goes to the registered listener and the activity window's dimming is undone.
 */
package com.ixvera.blackrabbit.pop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseRequestInfo;
import com.ixvera.blackrabbit.ui.home.adapter.DynamicCommitOneAdapter;
import com.ixvera.blackrabbit.ui.home.bean.DynamicBean;
import com.ixvera.blackrabbit.ui.home.bean.DynamicCommitBean;
import com.ixvera.blackrabbit.utils.LoginCheckUtils;
import com.ixvera.blackrabbit.utils.OnClickEventUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.NetSetting;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.DialogUtils;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ScreenUtils;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.util.KeyboardUtils;

public class CommentDetailPopupWindow extends PopupWindow {
    private Activity mContext;
    private DynamicCommitOneAdapter mCommentDetailAdapter;
    private DynamicBean mBean;

    private CommentTextMsgDialog mCommentTextMsgDialog;
    /**
     * One-based page counter read by getAllComments; page 1 replaces the adapter data and higher
     * pages append to it.
     */
    private int mCurrentPage = 1;
    /**
     * Count text shown after 评论 and handed to the count listener on dismiss; starts as the post's
     * count and is replaced by the data string a successful send returns.
     */
    private String commitCount = "";
    private TextView tvShowCount;
    ImageView ivDismiss;
    RecyclerView rlComments;
    LinearLayout llytNoData;
    SmartRefreshLayout srlComments;

    /**
     * Compared as a string with each comment's user id to decide whether a long press opens the
     * delete dialog; it stays null until setContent runs.
     */
    private String mUserId;
    /**
     * Set by tapping a comment or a reply; cleared after a successful send and by tv_send, which
     * starts a comment on the post.
     */
    private String parentCommentId;

    public CommentDetailPopupWindow(Activity context) {
        super(context);
        this.mContext = context;
        ButterKnife.bind(this, getContentView());
        // Installs the header map from BaseRequestInfo on the shared NetSetting instance before
        // init or any request of this popup runs.
        NetSetting.getInstance().setHeaders(BaseRequestInfo.getInstance(mContext).getHeaders(true));
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_comment_detail, null);

        ButterKnife.bind(this, view);

        setContentView(view);
        // Focusable so the popup takes input focus; outside touches are not set to close it.
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  //设置外层的背景透明
        srlComments = view.findViewById(R.id.srl_comments);
        rlComments = view.findViewById(R.id.rl_comments);
        tvShowCount = view.findViewById(R.id.tv_show_count);
        ivDismiss = view.findViewById(R.id.iv_dismiss);
        llytNoData = view.findViewById(R.id.empty_layout);
        //刷新
        srlComments.setOnRefreshListener(refreshLayout -> {
            mCurrentPage = 1;
            getAllComments();
            // The spinner is closed after a fixed delay, independent of when the request answers.
            srlComments.finishRefresh(1000);
        });
        //上拉加载更多
        srlComments.setOnLoadMoreListener(refreshLayout -> {
            // The page number is advanced before the request and is rolled back if the request
            // fails.
            mCurrentPage++;
            getAllComments();
            srlComments.finishLoadMore(1000);
        });
        // One dialog instance serves top-level comments and replies alike; only its hint and
        // parentCommentId change per target.
        mCommentTextMsgDialog = new CommentTextMsgDialog(mContext, R.style.Dialog_Fullscreen);
        mCommentTextMsgDialog.setOnTextSendListener(new CommentTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                //点击发送按钮后，回调此方法，msg为输入框内的值
                sendComment(parentCommentId, msg);
            }

            @Override
            public void dismiss() {
            }
        });
        rlComments.setLayoutManager(new LinearLayoutManager(mContext));
        mCommentDetailAdapter = new DynamicCommitOneAdapter();
        rlComments.setAdapter(mCommentDetailAdapter);
        mCommentDetailAdapter.setOnItemLongClickListener((adapter, view1, position) -> {
            DynamicCommitBean commitBean = mCommentDetailAdapter.getData().get(position);
            // Only the author of a comment gets the delete dialog, yet the long press is consumed
            // in every case by returning true.
            if (mUserId.equals("" + commitBean.getUserId())) {
                // The comment id must be a numeric string here; parseInt throws
                // NumberFormatException otherwise.
                showTwoBtnDialog(Integer.parseInt(commitBean.getId()));
            }
            return true;
        });
        mCommentDetailAdapter.setOnItemClickListener((adapter, view12, position) -> {
            if (LoginCheckUtils.noLogin(mContext)) {
                LoginCheckUtils.showLogin(mContext);
                return;
            }
            // Tapping a top-level comment makes it the parent of the next message and names its
            // author in the hint.
            DynamicCommitBean commitBean = (DynamicCommitBean) adapter.getData().get(position);
            KeyboardUtils.open(mContext);
            parentCommentId = commitBean.getId() + "";
            mCommentTextMsgDialog.setHint("回复 " + commitBean.getUserNickname() + ":");
            mCommentTextMsgDialog.show();
        });
        // A reply's 回复: answers that reply.
        mCommentDetailAdapter.setOnCommentCallback((position, twoPosition, id) -> {
            if (LoginCheckUtils.noLogin(mContext)) {
                LoginCheckUtils.showLogin(mContext);
                return;
            }
            parentCommentId = id;
            // The reply's nickname is found through the outer position, then twoPosition within
            // that comment's child page records.
            mCommentTextMsgDialog.setHint("回复 " + mCommentDetailAdapter.getData().get(position)
                    .getChildrenPageVO().getRecords().get(twoPosition).getUserNickname() + ":");
            mCommentTextMsgDialog.show();
        });

        // 设置点击事件
        ivDismiss.setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_send).setOnClickListener(v -> {
            // Rapid repeated taps are ignored by the fast-click guard before the login check.
            if (!OnClickEventUtils.isFastClick()) {
                if (LoginCheckUtils.noLogin(mContext)) {
                    LoginCheckUtils.showLogin(mContext);
                    return;
                }
                // An empty parent makes sendComment leave out parentId, so the message becomes a
                // comment on the post itself.
                parentCommentId = "";
                mCommentTextMsgDialog.setHint(mContext.getString(R.string.comment_dialog_hint));
                mCommentTextMsgDialog.show();
            }
        });

        // 设置窗口的宽和高
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Height is 70 percent of the screen height, truncated; a 2000 px screen gives 1400 px.
        setHeight((int) (ScreenUtils.getScreenHeight(mContext) * 0.7));

        // The count handed over may differ from the one setContent showed if a send succeeded
        // meanwhile.
        setOnDismissListener(() -> {
            if (null != onCommitCountInterface) {
                onCommitCountInterface.showCount(commitCount);
            }
        });

    }

    /**
     * Call this before showing the popup, since the ownership check and every request depend on
     * it. The post's comments load from page 1.
     */
    public void setContent(DynamicBean bean, String id) {
        mUserId = id;
        this.mBean = bean;
        mCurrentPage = 1;
        // getAllComments reads mBean, so the bean is stored before the first page is requested.
        initComCount(mBean.getCommentNum());
        getAllComments();
    }

    private void initComCount(String count) {
        commitCount = count;
        // A count of "12" shows as "评论12".
        tvShowCount.setText("评论" + count);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        //在PopupWindow显示的时候（也可以在PopupWindow的OnShow生命周期方法回调里面写）
        if (mContext != null) {
            // Dims the whole activity window to 0.7 alpha while the popup is up; dismiss sets it
            // back to 1.
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = 0.7f;
            mContext.getWindow().setAttributes(lp);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        //在PopupWindow隐藏的时候（也可以在PopupWindow的OnDismiss生命周期方法回调里面写）
        if (mContext != null) {
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = 1f;
            mContext.getWindow().setAttributes(lp);
        }
    }

    protected void showTwoBtnDialog(int commentId) {

        // The layout's left button acts as cancel and the right one as confirm.
        Dialog dialog = DialogUtils.getInstance().getCenterDialog(mContext, R.layout.dialog_two_btn);
        TextView txtTitle = dialog.findViewById(R.id.txt_title);
        TextView txtTips = dialog.findViewById(R.id.txt_tips);
        Button btnCancel = dialog.findViewById(R.id.btn_left);
        Button btnConfirm = dialog.findViewById(R.id.btn_right);

        txtTitle.setText("确认删除该评论？");

        txtTips.setVisibility(View.GONE);
        btnCancel.setText("取消");
        btnConfirm.setText("确认");

        btnConfirm.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        //确认删除评论
        btnConfirm.setOnClickListener(v -> {
            // Deletion is asynchronous, so the dialog closes at once and the list reloads only
            // when the server confirms.
            deleteComment(commentId);
            dialog.dismiss();
        });
        dialog.show();
    }

    /*
     * 强制隐藏系统键盘
     */
    protected void closeSoftKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and the activity has a focused
        // view to take the window token from.
        if (imm.isActive()) {
            if (mContext.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 发送评论
     *
     * @param id  父评论id，为空时为直接评论
     * @param msg 评论内容
     */
    private void sendComment(String id, String msg) {
        // An empty message shows a toast and sends nothing, leaving parentCommentId as it was so
        // the user can retry the same reply.
        if (StringUtils.isEmpty(msg)) {
            ToastUtil.show(mContext, "请输入评价内容");
            return;
        }
        ProRequest.RequestBuilder builder = ProRequest.get(mContext).setUrl(AppConfig.getUrl("dynamic/dynamicComment/addComment"));
        // parentId is added only for a non-empty id, so the send-button path with "" yields a
        // top-level comment.
        if (!StringUtils.isEmpty(id))
            builder.addParam("parentId", id);

        builder.addParam("dynamicId", mBean.getId())
                .addParam("content", msg)
                .build().postBodyAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtils.s(mContext, "评论成功");
                // The response data string is used directly as the new count text.
                initComCount(data);

                closeSoftKeyboard();
                // Clearing the parent makes the next message a top-level comment unless the user
                // taps a comment again.
                parentCommentId = "";
                mCurrentPage = 1;
                getAllComments();
                // Both a broadcast with action com.ixvera.comment and an EventBus string event
                // tell other screens to refresh their comment views.
                mContext.sendBroadcast(new Intent("com.ixvera.comment"));
                EventBus.getDefault().post("REFRESH_VIDEO_COMMENT");
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(mContext, msg);
            }
        });
    }

    /**
     * 获取评论列表
     */
    private void getAllComments() {
        // The answer is used as the page it asks for, even if a refresh has reset the page since.
        int page = mCurrentPage;
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("dynamic/dynamicComment/commentList"))
                .addParam("dynamicId", mBean.getId())
                .addParam("pageNo", page)
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Reads the records array of the response; a null result returns early and leaves
                // the list and empty layout as they were.
                List<DynamicCommitBean> list = JSONUtils.parserArray(data, "records", DynamicCommitBean.class);
                if (list == null)
                    return;
                // An empty first page shows the empty layout and drops the old adapter data. A
                // later page is appended even when empty.
                if (page == 1) {
                    if (list.size() > 0) {
                        mCommentDetailAdapter.setNewInstance(list);
                        llytNoData.setVisibility(View.GONE);
                        rlComments.setVisibility(View.VISIBLE);
                    } else {
                        mCommentDetailAdapter.setNewInstance(list);
                        llytNoData.setVisibility(View.VISIBLE);
                        rlComments.setVisibility(View.GONE);
                    }
                } else {
                    llytNoData.setVisibility(View.GONE);
                    rlComments.setVisibility(View.VISIBLE);
                    mCommentDetailAdapter.addData(list);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Rolls back the counter itself rather than the captured page, and never below 1,
                // undoing the load-more increment.
                if (mCurrentPage > 1) mCurrentPage--;
            }
        });
    }

    private void deleteComment(int id) {
        // A successful delete reloads from page 1; a failure changes nothing and shows no message.
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("dynamic/dynamicComment/deleteComment"))
                .addParam("commentId", id)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                mCurrentPage = 1;
                getAllComments();
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * May stay null; the dismiss listener checks it before use.
     */
    public OnCommitCountInterface onCommitCountInterface;

    public void setOnCommitCountInterface(OnCommitCountInterface onCommitCountInterface) {
        this.onCommitCountInterface = onCommitCountInterface;
    }

    public interface OnCommitCountInterface {
        /**
         * Receives the count text held in commitCount when the popup is dismissed.
         */
        void showCount(String commitCount);
    }
}
