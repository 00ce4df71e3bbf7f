/*
 * Shows a full-width text input at the bottom of the screen. Its button trims the text, passes it
 * to the listener, clears the input and dismisses. The dismiss listener reports every close,
 * including one after a send.
 */
package com.ixvera.blackrabbit.pop;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.ixvera.blackrabbit.R;

/**
 * The comment input shown over a comment list: "发送" hands the text to the listener, clears the
 * input and closes; closing in any way tells the listener.
 */
public class CommentTextMsgDialog extends Dialog {
    private final EditText etMessage;
    private OnTextSendListener mOnTextSendListener;

    public interface OnTextSendListener {
        void onTextSend(String msg);

        /**
         * Called on every close, so after a send it follows onTextSend.
         */
        void dismiss();
    }

    /**
     * themeResId is passed to Dialog unchanged.
     */
    public CommentTextMsgDialog(Activity context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_comment_text_msg);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        etMessage = findViewById(R.id.et_input_message);
        findViewById(R.id.tv_confirm_btn).setOnClickListener(v -> {
            if (mOnTextSendListener != null) {
                // Trimmed text is passed even when empty; the listener must reject "" itself.
                mOnTextSendListener.onTextSend(etMessage.getText().toString().trim());
            }
            // Cleared before dismissing, so the next opening starts empty.
            etMessage.setText("");
            dismiss();
        });
        // Also fires after a send, since the button itself dismisses.
        setOnDismissListener(d -> {
            if (mOnTextSendListener != null) {
                mOnTextSendListener.dismiss();
            }
        });
    }

    public void setOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }

    public void setHint(String hint) {
        etMessage.setHint(hint);
    }
}
