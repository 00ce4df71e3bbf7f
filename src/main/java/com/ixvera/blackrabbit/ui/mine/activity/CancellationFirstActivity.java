/*
 * First step of account cancellation. It loads the cancellation types from the server into a
 * single-choice list and takes a free-text reason from an edit box. On Next it passes both values
 * to the second step. The chosen type's id is kept in mType: the item click handler sets it and
 * onClick checks it, and an empty value means nothing has been chosen yet.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.mine.adapter.CancellationAdapter;
import com.ixvera.blackrabbit.ui.mine.bean.CancellationBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.widget.CustomerRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CancellationFirstActivity extends BaseTitleActivity {


    @BindView(R.id.rv_reasons)
    CustomerRecyclerView rvReasons;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tv_next)
    TextView tvNext;

    private CancellationAdapter mCancellationAdapter;
    private List<CancellationBean> mCancellationBeans = new ArrayList<>();
    /**
     * Holds the id of the chosen type. It stays empty until a row is tapped, and Next refuses to
     * continue while it is empty.
     */
    private String mType = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cancellation_first;
    }

    @Override
    protected String getActionBarTitle() {
        return "注销账号";
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        initData();
    }

    private void initData() {
        // 解决ScrollView/RecycleView内嵌EditText滚动冲突问题
        edtContent.setOnTouchListener((v, event) -> {
            //通知父控件,子控件不拦截Touch事件,滑动事件由子控件处理
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Returning false still lets the EditText handle the event itself, so cursor placement
            // and text scrolling keep working while the parent is kept from taking the gesture.
            return false;
        });

        rvReasons.setLayoutManager(new LinearLayoutManager(mActivity));
        mCancellationAdapter = new CancellationAdapter();
        rvReasons.setAdapter(mCancellationAdapter);


        // Clearing every row's flag before setting the tapped one keeps exactly one row selected,
        // and notifyDataSetChanged redraws all rows so the old highlight disappears. For example,
        // tapping row 2 after row 0 leaves row 0 false and row 2 true, and mType becomes row 2's
        // id.
        mCancellationAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mCancellationAdapter.getData().size(); i++) {
                mCancellationAdapter.getData().get(i).setSelect(false);
            }
            mCancellationAdapter.getData().get(position).setSelect(true);
            mCancellationAdapter.notifyDataSetChanged();

            mType = mCancellationAdapter.getData().get(position).getId();
        });

        // Requested only after the adapter is attached, so the success callback always has an
        // adapter to fill.
        getLogOutType();

    }

    @OnClick(R.id.tv_next)
    public void onClick() {
        // The type is checked before the reason, so the user is told about a missing type first.
        if (StringUtils.isEmpty(mType)) {
            toast("请选择注销账号类型");
            return;
        }
        // The text is trimmed first, so input made only of spaces counts as empty and is rejected.
        String content = edtContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            toast("请输入注销账号原因");
            return;
        }
        // The keys mType and content must match the ones CancellationSecondActivity reads in
        // getIntentData.
        Bundle bundle = new Bundle();
        bundle.putString("mType", mType);
        bundle.putString("content", content);
        openActivity(CancellationSecondActivity.class, bundle);
        finish();
    }

    /**
     * 注销账号类型
     */
    private void getLogOutType() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("user/userCancellationType/list")).build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The items come from the records array inside the response JSON. setNewInstance
                // replaces the adapter's whole list with them.
                List<CancellationBean> cancellationBeans = JSONUtils.parserArray(data, "records", CancellationBean.class);
                mCancellationAdapter.setNewInstance(cancellationBeans);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }
}
