package com.example.framwork.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.example.framwork.R;
import com.example.framwork.utils.DialogUtils;
import com.example.framwork.utils.ToastUtil;

/**
 * Framework base activity: the two-button dialog, the loading dialog, the soft keyboard, toasts
 * and opening screens. The app's BaseActivity extends it.
 */
public class QuickActivity extends AppCompatActivity {

    /** Clicks of the two-button dialog; the dialog is already dismissed when they run. */
    public interface IDialogListener {
        void rightClick();

        void leftClick();
    }

    /** The cached two-button dialog; setting it to null makes the next showTwoDialog build a new one. */
    protected Dialog twoBtnDialog;
    private Dialog progressDialog;

    /** Two-button dialog: grey left button, theme-coloured right button. */
    public void showTwoDialog(String title, String content, String leftText, String rightText, IDialogListener listener) {
        showTwoDialog(title, content, leftText, rightText, R.color.framework_text_gray, R.color.framework_theme, listener);
    }

    /** Two-button dialog with the buttons' text colours given as colour resources. */
    public void showTwoDialog(String title, String content, String leftText, String rightText,
                              @ColorRes int leftColor, @ColorRes int rightColor, final IDialogListener listener) {
        if (twoBtnDialog == null) {
            twoBtnDialog = DialogUtils.getInstance().getCenterDialog(this, R.layout.dialog_two_btn);
        }
        TextView txtTitle = twoBtnDialog.findViewById(R.id.txt_title);
        TextView txtTips = twoBtnDialog.findViewById(R.id.txt_tips);
        Button btnLeft = twoBtnDialog.findViewById(R.id.btn_left);
        Button btnRight = twoBtnDialog.findViewById(R.id.btn_right);
        txtTitle.setText(title);
        txtTitle.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        txtTips.setText(content);
        txtTips.setVisibility(content == null || content.length() == 0 ? View.GONE : View.VISIBLE);
        btnLeft.setText(leftText);
        btnRight.setText(rightText);
        btnLeft.setTextColor(ContextCompat.getColor(this, leftColor));
        btnRight.setTextColor(ContextCompat.getColor(this, rightColor));
        btnLeft.setOnClickListener(v -> {
            dismissQuickDialog();
            if (listener != null) {
                listener.leftClick();
            }
        });
        btnRight.setOnClickListener(v -> {
            dismissQuickDialog();
            if (listener != null) {
                listener.rightClick();
            }
        });
        twoBtnDialog.show();
    }

    /** Two-button dialog without a title: content is the only text. */
    public void showTwoBtnDialog(String content, String leftText, String rightText, IDialogListener listener) {
        showTwoDialog(content, null, leftText, rightText, listener);
    }

    public void dismissQuickDialog() {
        if (twoBtnDialog != null && twoBtnDialog.isShowing()) {
            twoBtnDialog.dismiss();
        }
    }

    /** Hides the soft keyboard when some view of this activity has focus. */
    public void closeSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** Shows the loading dialog ("加载中..."). */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.getInstance().getLoadingDialog(this, null);
        }
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void toast(String msg) {
        ToastUtil.show(this, msg);
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    protected void openActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        dismissQuickDialog();
        hideProgress();
        super.onDestroy();
    }
}
