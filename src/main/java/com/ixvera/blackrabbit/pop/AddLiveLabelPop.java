package com.ixvera.blackrabbit.pop;

import android.app.Activity;
import android.widget.EditText;

import com.ixvera.blackrabbit.R;

/**
 * The input line for a live room's name (CreateLivePop): AddLabelPop, filled with the current name.
 */
public class AddLiveLabelPop extends AddLabelPop {

    public AddLiveLabelPop(Activity activity) {
        super(activity);
        setShowText(activity.getString(R.string.open_live_name_hint));
    }

    public void setContent(String content) {
        EditText etContent = getContentView().findViewById(R.id.et_content);
        etContent.setText(content);
        etContent.setSelection(content.length());
    }
}
