/*
 * A bottom-sheet choice list with a title row, two option rows and a cancel row. Its views are
 * looked up by hand in onCreateContentView, and its click handlers are wired there too. The first
 * option reports 0 and the second reports 1 to OnSelectValueListener before closing, while cancel
 * only closes. showTitle and showBlackTitle relabel the two options and show or hide the title for
 * different uses.
 */
package com.ixvera.blackrabbit.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.utils.AnimationUtils;

import razerdp.basepopup.BasePopupWindow;

public class SelectListPopup extends BasePopupWindow {

    private LinearLayout llTitle;
    private TextView tvCancel;
    private TextView tvTakePicture;
    private TextView tvSelectPicture;
    private OnSelectValueListener listener;
    private Context mContext;
    /**
     * The click lambdas read listener when they run, not when they are created, so the value
     * stored here is the one they use. The show and dismiss animations come from AnimationUtils.
     */
    public SelectListPopup(Context context, OnSelectValueListener listener) {
        super(context);
        this.listener = listener;
        this.mContext = context;
        ButterKnife.bind(this, getContentView());
        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_select_list);
        llTitle = view.findViewById(R.id.ll_title);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> dismiss());
        tvTakePicture = view.findViewById(R.id.tv_take_picture);
        // Reports 0 before dismissing; with no listener the row just closes the popup.
        tvTakePicture.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(0);
            }
            dismiss();
        });
        tvSelectPicture = view.findViewById(R.id.tv_select_picture);
        tvSelectPicture.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(1);
            }
            dismiss();
        });
        return view;
    }

    /**
     * Needs the views found in onCreateContentView. The title row is visible only when isAnchor is
     * true, and the two option rows are relabelled without changing their reported values, which
     * stay 0 and 1.
     */
    public void showTitle(boolean isAnchor){
        llTitle.setVisibility(isAnchor?View.VISIBLE:View.GONE);
        tvCancel.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        tvTakePicture.setText("邀请连麦");
        tvSelectPicture.setText("连麦列表");
    }

    /**
     * Same as showTitle except for the labels, so onSelect still reports 0 for the first row and 1
     * for the second.
     */
    public void showBlackTitle(boolean isAnchor){
        llTitle.setVisibility(isAnchor?View.VISIBLE:View.GONE);
        tvCancel.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        tvTakePicture.setText("拉黑");
        tvSelectPicture.setText("举报");
    }

    public interface OnSelectValueListener {
        /**
         * @param value 0:第一项（tv_take_picture）
         *              1：第二项（tv_select_picture）
         */
        void onSelect(int value);
    }
}
