/*
 * A popup that chooses between an "all" mode and a minutes mode and reports the choice to
 * OnAllAndSecond. In minutes mode the user must enter a number in etNum. Two image toggles switch
 * the mode and keep exactly one of them checked. Both bottom buttons reset the popup to all mode
 * with an empty field before dismissing, so each showing starts from the same state.
 */
package com.ixvera.blackrabbit.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.example.framwork.utils.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class MuteLivePop extends BasePopupWindow {
    @BindView(R.id.txt_tips)
    TextView txtTips;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.iv_select_minute)
    ImageView ivSelectMinute;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    private Context mContext;
    /**
     * Starts true, matching the state that both buttons restore.
     */
    private boolean isSelectAll = true;
    public MuteLivePop(Context context){
        super(context);
        this.mContext = context;
        ButterKnife.bind(this,getContentView());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_mute_live);
    }

    @OnClick({R.id.btn_left, R.id.btn_right, R.id.iv_select_all, R.id.iv_select_minute})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                // 取消
                isSelectAll = true;
                ivSelectAll.setImageResource(R.mipmap.login_check);
                ivSelectMinute.setImageResource(R.mipmap.login_no_check);
                etNum.setText("");
                dismiss();
                break;
            case R.id.btn_right:
                // 已設置禁言
                String num = etNum.getText().toString().trim();
                // Only minutes mode requires input. In all mode an empty field is accepted.
                if (!isSelectAll && TextUtils.isEmpty(num)){
                    ToastUtil.show(mContext,"请输入禁言分钟");
                    return;
                }
                if (onAllAndSecond != null){
                    // An empty field sends 1440; otherwise the typed number is sent even in all
                    // mode, so "30" in all mode sends (true, 30). Integer.parseInt throws
                    // NumberFormatException for text that does not parse as an int.
                    if (TextUtils.isEmpty(num)) {
                        onAllAndSecond.showMenuState(isSelectAll, 1440);
                    }else {
                        onAllAndSecond.showMenuState(isSelectAll, Integer.parseInt(num));
                    }
                }
                // Resets the mode, both icons and the field so that the next showing starts in all
                // mode.
                isSelectAll = true;
                ivSelectAll.setImageResource(R.mipmap.login_check);
                ivSelectMinute.setImageResource(R.mipmap.login_no_check);
                etNum.setText("");
                dismiss();
                break;
            // Each toggle sets the flag and swaps both icons together, so the icons always reflect
            // isSelectAll.
            case R.id.iv_select_all:
                isSelectAll = true;
                ivSelectAll.setImageResource(R.mipmap.login_check);
                ivSelectMinute.setImageResource(R.mipmap.login_no_check);
                break;
            case R.id.iv_select_minute:
                isSelectAll = false;
                ivSelectAll.setImageResource(R.mipmap.login_no_check);
                ivSelectMinute.setImageResource(R.mipmap.login_check);
                break;
        }
    }

    /**
     * When this is null, confirm only validates, resets and closes.
     */
    public OnAllAndSecond onAllAndSecond;

    public void setOnAllAndSecond(OnAllAndSecond onAllAndSecond) {
        this.onAllAndSecond = onAllAndSecond;
    }

    public interface OnAllAndSecond{
        /**
         * isMute receives isSelectAll, and time receives the parsed number or 1440.
         */
        void showMenuState(boolean isMute,int time);
    }
}
