package com.example.framwork.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.example.framwork.R;

/**
 * Centred dialogs built from a layout.
 */
public class DialogUtils {
    private static final DialogUtils INSTANCE = new DialogUtils();

    public static DialogUtils getInstance() {
        return INSTANCE;
    }

    /** A dialog centred on screen showing layoutRes; the caller looks up its views and shows it. */
    public Dialog getCenterDialog(Context context, int layoutRes) {
        Dialog dialog = new Dialog(context, R.style.framework_dialog);
        dialog.setContentView(layoutRes);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        return dialog;
    }

    /** The loading dialog (spinner + message; "加载中..." when the message is empty), not cancelable. */
    public Dialog getLoadingDialog(Context context, String message) {
        Dialog dialog = getCenterDialog(context, R.layout.framework_dialog_loading);
        TextView tv = dialog.findViewById(R.id.framework_loading_msg);
        tv.setText(TextUtils.isEmpty(message) ? "加载中..." : message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
