/*
 * Lets the user edit a personal signature that is prefilled from the "signature" extra, with a
 * live character count. Saving returns the text to the caller with result code 400 and closes the
 * screen. An empty signature is refused with a toast.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.BaseTitleActivity;

public class ChangeSignatureActivity extends BaseTitleActivity {
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Starts as an empty string and stays empty when no extras arrive. It may become null when the
     * bundle lacks the key.
     */
    private String tmpPersonSignature = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_signature;
    }

    @Override
    protected String getActionBarTitle() {
        return "个性签名";
    }

    @Override
    protected void getIntentData(Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            // getString returns null for a missing key, and TextUtils.isEmpty below treats null as
            // empty, so nothing is prefilled.
            tmpPersonSignature = bundle.getString("signature");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // The watcher is attached before the prefill setText. Setting the text therefore fires
        // onTextChanged, and the counter shows the prefilled length right away.
        initTitle();
        if (!TextUtils.isEmpty(tmpPersonSignature)) {
            etSignature.setText(tmpPersonSignature);
        }
    }

    private void initTitle() {
        etSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String str = etSignature.getText().toString();
                // The count is the current text length over a fixed "/30" label; for example,
                // "hello" shows "5/30".
                tvCount.setText(str.length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        actionBar.setRightText("保存");
        actionBar.getRightTxt().setTextColor(getResources().getColor(R.color.colorTheme));
        actionBar.getRightTxt().setOnClickListener(v -> {
            String signature = etSignature.getText().toString();
            if (TextUtils.isEmpty(signature)) {
                toast("请输入您的签名");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("signature",signature);
            // Code 400 matches the request and result code that CompleteActivity checks before
            // reading the "signature" extra.
            setResult(400, intent);
            finish();
        });
    }

}
