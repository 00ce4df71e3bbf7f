/*
 * A two-row popup for a user identified by uId. One row forwards to IPullBackListener.onPullBack
 * and leaves the popup open. The other opens the report screen through Goto and then dismisses.
 */
package com.ixvera.blackrabbit.pop;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.Goto;

import razerdp.basepopup.BasePopupWindow;

public class PullBackPopup extends BasePopupWindow {
    private Context context;
    private String uId;
    private IPullBackListener listener;
    /**
     * uId is stored for the report action. ButterKnife.bind attaches the click handling for both
     * rows.
     */
    public PullBackPopup(Context context, String uId, boolean isShowPullState){
        super(context);
        this.context = context;
        this.uId = uId;
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pull_back);
    }

    @OnClick({R.id.ll_pull_back, R.id.ll_report})
    public void onClickView(View view) {
        switch (view.getId()) {
            // setListener must be called before this row can be tapped, because listener is called
            // without a null check. The popup stays open here, so closing it is up to the
            // listener.
            case R.id.ll_pull_back:
                // 拉回
                listener.onPullBack();
                break;
            case R.id.ll_report:
                // 举报
                Goto.goReportActivity(context,4,uId);
                dismiss();
                break;
        }
    }

    public void setListener(IPullBackListener listener){
         this.listener = listener;
    }

    public interface IPullBackListener{
        void onPullBack();
    }
}
