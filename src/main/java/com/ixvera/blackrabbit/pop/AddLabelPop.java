package com.ixvera.blackrabbit.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ixvera.blackrabbit.R;

/**
 * A one-line input at the bottom of the screen (a live-room chat line, a post comment): "发送"
 * hands the text to the listener, which dismisses the popup.
 */
public class AddLabelPop extends PopupWindow {
    private final EditText etContent;
    private AddLabelListener mListener;

    public interface AddLabelListener {
        void onAddLabel(String content);
    }

    public AddLabelPop(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_add_label, null);
        etContent = view.findViewById(R.id.et_content);
        view.findViewById(R.id.tv_send).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAddLabel(etContent.getText().toString());
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setAddLabelListener(AddLabelListener listener) {
        mListener = listener;
    }

    /** The hint, e.g. "回复 nick:"; an empty text keeps the default one. */
    public void setShowText(String text) {
        if (!TextUtils.isEmpty(text)) {
            etContent.setHint(text);
        }
    }
}
