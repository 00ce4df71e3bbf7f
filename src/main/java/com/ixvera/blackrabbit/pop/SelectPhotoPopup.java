/*
 * A bottom-sheet popup with two choices and a cancel row. Any tap first dismisses the popup; then
 * the first choice reports 0 and the second reports 1 to OnSelectValueListener. Cancel reports
 * nothing. The three views and their clicks are bound by the matching ButterKnife binding class.
 */
package com.ixvera.blackrabbit.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.utils.AnimationUtils;

import razerdp.basepopup.BasePopupWindow;

public class SelectPhotoPopup extends BasePopupWindow {
    @BindView(R.id.tv_take_picture)
    TextView tvTakePicture;
    @BindView(R.id.tv_select_picture)
    TextView tvSelectPicture;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private OnSelectValueListener listener;

    /**
     * The listener may be null, in which case taps only close the popup.
     */
    public SelectPhotoPopup(Context context, OnSelectValueListener listener) {
        super(context);
        this.listener = listener;
        ButterKnife.bind(this, getContentView());
        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_photo);
    }

    @OnClick({R.id.tv_take_picture, R.id.tv_select_picture, R.id.tv_cancel})
    public void onClick(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.tv_take_picture:
                if (listener != null) {
                    listener.onSelect(0);
                }
                break;
            case R.id.tv_select_picture:
                if (listener != null) {
                    listener.onSelect(1);
                }
                break;
            // Cancel needs nothing beyond the dismiss that has already run.
            case R.id.tv_cancel:
                break;
        }
    }

    public interface OnSelectValueListener {
        /**
         * @param value 0:拍摄
         *              1：从手机相册选择
         */
        void onSelect(int value);
    }
}
