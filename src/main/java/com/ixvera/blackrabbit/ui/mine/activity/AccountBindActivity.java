/*
 * Edits the payout accounts used for withdrawals. On start it finds the four inputs, registers
 * itself as the presenter's callback and asks for the saved binding, which getBindSuccess copies
 * into the fields. Submit builds a map holding only the filled channels, each with its code and
 * name, and sends it through the presenter; a successful bind closes the screen.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.mine.bean.BindAccountBean;
import com.ixvera.blackrabbit.ui.mine.presenter.BindPresenter;

import java.util.HashMap;

/**
 * Payout accounts for withdrawals: an Alipay and a WeChat account, each with the holder's real name.
 */
public class AccountBindActivity extends BaseTitleActivity implements BindPresenter.IBind {
    private EditText etAliCode, etAliName, etWxCode, etWxName;
    private BindPresenter mPresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_account_bind;
    }

    @Override
    protected String getActionBarTitle() {
        return "账号绑定";
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        etAliCode = findViewById(R.id.et_ali_code);
        etAliName = findViewById(R.id.et_ali_name);
        etWxCode = findViewById(R.id.et_wx_code);
        etWxName = findViewById(R.id.et_wx_name);
        mPresenter = new BindPresenter(mActivity);
        // Registered before getBind is called, so the loaded accounts can reach getBindSuccess.
        mPresenter.setmIBind(this);
        mPresenter.getBind();
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        HashMap<String, Object> map = new HashMap<>();
        // an account needs its holder's name; a channel left empty is not sent
        if (!put(map, "ali", etAliCode, etAliName) || !put(map, "wx", etWxCode, etWxName)) {
            return;
        }
        if (map.isEmpty()) {
            toast("请输入收款账号");
            return;
        }
        mPresenter.bind(map);
    }

    /**
     * Returns false only when an account is typed but its name is blank. For example, code "abc"
     * with name "" toasts and stops the submit, while code "" with any name adds nothing and
     * returns true, so a name alone is dropped. Keys join the channel and a suffix, as in
     * aliCollectionCode and aliRealName.
     */
    private boolean put(HashMap<String, Object> map, String channel, EditText code, EditText name) {
        String c = code.getText().toString().trim();
        String n = name.getText().toString().trim();
        if (TextUtils.isEmpty(c)) {
            return true;
        }
        if (TextUtils.isEmpty(n)) {
            toast("请输入真实姓名");
            return false;
        }
        map.put(channel + "CollectionCode", c);
        map.put(channel + "RealName", n);
        return true;
    }

    @Override
    public void bindSuccess(BaseResponseBean responseBean) {
        finish();
    }

    @Override
    public void getBindSuccess(BindAccountBean bean) {
        // A null bean leaves the fields as they are.
        if (bean == null) return;
        etAliCode.setText(bean.getAliCollectionCode());
        etAliName.setText(bean.getAliRealName());
        etWxCode.setText(bean.getWxCollectionCode());
        etWxName.setText(bean.getWxRealName());
    }
}
