/*
 * Nickname editing screen. It prefills the edit box with the nickName extra, with the cursor at
 * the end, and adds a Save action to the title bar. Save checks the text, returns it to the caller
 * as the name extra with result code 300 and closes the screen. Invalid input only shows a toast
 * and keeps the screen open.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.BaseTitleActivity;

/**
 * 修改昵称界面
 */
public class ChangeNameActivity extends BaseTitleActivity {


    @BindView(R.id.et_name)
    EditText etName;
    private String tmpNickName = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_name;
    }

    @Override
    protected String getActionBarTitle() {
        return "更改昵称";
    }

    @Override
    protected void getIntentData(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // getString returns null when nickName is absent; the isEmpty check in
            // initViewsAndEvents skips prefilling in that case.
            tmpNickName = extras.getString("nickName");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle();
        if (!TextUtils.isEmpty(tmpNickName)) {
            etName.setText(tmpNickName);
            // Places the cursor after the prefilled text so typing continues at the end.
            etName.setSelection(tmpNickName.length());
        }
    }

    private void initTitle() {
        actionBar.setRightText("保存");
        actionBar.getRightTxt().setTextColor(getResources().getColor(R.color.colorTheme));
        actionBar.getRightTxt().setOnClickListener(view -> {
            String name = etName.getText().toString();
            if (TextUtils.isEmpty(name)) {
                toast("请输入昵称");
                return;
            }
            // The length is counted in UTF-16 chars, so names of 2 to 10 chars pass. For example,
            // one character is rejected and ten are accepted.
            if (name.length() < 2 || name.length() > 10) {
                toast("请输入2-8个字符");
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("name", name);
            // The caller must check for result code 300, not RESULT_OK, to read the new name.
            setResult(300, intent);
            finish();

        });
    }
}
