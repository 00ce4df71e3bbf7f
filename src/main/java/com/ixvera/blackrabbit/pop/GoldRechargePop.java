/*
 * Shows a full-width popup that lists gold recharge options in a three-column grid, shows the
 * user's balance and offers two payment methods. A confirm tap passes the selected option's id and
 * the method to an OnMoneyShow callback. setContent must be called to load data; it starts two
 * independent async requests, one for the option list and one for the balance. The field
 * rechargeBean is set by both the list response and item taps, and the confirm handler reads it.
 */
package com.ixvera.blackrabbit.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.model.UserInfo;
import com.ixvera.blackrabbit.ui.mine.adapter.GoldRechargeAdapter;
import com.ixvera.blackrabbit.ui.mine.bean.RechargeBean;
import com.ixvera.blackrabbit.utils.OnClickEventUtils;
import com.ixvera.blackrabbit.utils.PlatformUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ToastUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class GoldRechargePop extends BasePopupWindow {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.ll_bao)
    LinearLayout llBao;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.tv_open_member)
    TextView tvOpenMember;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    private Activity mActivity;
    private GoldRechargeAdapter mAdapter;
    /**
     * True means the ll_bao method is chosen and false means ll_wx; it starts true and is passed
     * unchanged to payMoney as its second argument.
     */
    private boolean isSelectBao = true;

    /**
     * The option that confirm will pay for; it stays null until a list with at least one item
     * arrives or the user taps an item, and while it is null confirm does nothing.
     */
    private RechargeBean rechargeBean;

    public GoldRechargePop(Activity activity) {
        super(activity);
        mActivity = activity;
        // Binding must come after super(), which builds the content view through
        // onCreateContentView; every @BindView field is null until this line runs.
        ButterKnife.bind(this, getContentView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The multiplication happens before the integer division, so a 2000px display gives 2000 *
        // 7 = 14000 / 10 = 1400px.
        setHeight(mActivity.getWindowManager().getDefaultDisplay().getHeight() * 7 / 10);
        // initAdapter uses rvView, so it can only run after the binding above.
        initAdapter();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_gold_recharge);
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        mAdapter = new GoldRechargeAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        rvView.setLayoutManager(gridLayoutManager);
        rvView.setAdapter(mAdapter);
        // Single selection: every flag is cleared, the tapped item is flagged and remembered, and
        // the whole grid is redrawn so the old highlight disappears.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setSelect(false);
            }
            mAdapter.getData().get(position).setSelect(true);
            rechargeBean = mAdapter.getData().get(position);
            mAdapter.notifyDataSetChanged();
        });
    }

    @OnClick({R.id.ll_bao, R.id.ll_wx, R.id.tv_open_member})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bao:
                isSelectBao=true;
                setShowState();
                break;
            case R.id.ll_wx:
                isSelectBao = false;
                setShowState();
                break;
            case R.id.tv_open_member:
                // Taps that isFastClick rejects are dropped. Next, the app for the chosen method
                // must be installed; if it is not, a toast is shown and nothing is paid.
                if(!OnClickEventUtils.isFastClick()){
                    if (isSelectBao) {
                        if (!PlatformUtils.isAliPayInstalled(mActivity)) {
                            ToastUtil.show(mActivity, "请安装支付宝");
                            return;
                        }
                    } else {
                        if (!PlatformUtils.isWeixinAvilible(mActivity)) {
                            ToastUtil.show(mActivity, "请安装微信");
                            return;
                        }
                    }
                    // A confirm tap with no listener or no selected option is silently ignored.
                    if (onMoneyShow != null && rechargeBean != null) {
                        onMoneyShow.payMoney(rechargeBean.getId(),isSelectBao);
                    }
                }
                break;
        }
    }

    /**
     * The two backgrounds are always opposite, so the chosen method gets the fff8f8 shape and the
     * other gets the bfbfbf shape.
     */
    private void setShowState() {
        llBao.setBackgroundResource(isSelectBao ? R.drawable.shape_fff8f8_12radius : R.drawable.shape_bfbfbf_12radius);
        llWx.setBackgroundResource(isSelectBao ? R.drawable.shape_bfbfbf_12radius : R.drawable.shape_fff8f8_12radius);
    }


    /**
     * The two responses may arrive in either order, because neither request waits for the other.
     */
    public void setContent() {
        getUserInfo();
        rechargeList();
    }

    private void rechargeList() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("currency/goldConfig/list")).build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                List<RechargeBean> list=  JSONUtils.parserArray(result,"records", RechargeBean.class);
                // Preselecting the first record lets confirm work without a tap; a null or empty
                // list leaves rechargeBean as it was before.
                if (list!=null&&list.size()>0){
                    list.get(0).setSelect(true);
                    rechargeBean=list.get(0);
                }
                mAdapter.setNewInstance(list);
            }

            @Override
            public void onFail(int errorCode, String msg) {
               ToastUtil.show(mActivity,msg);
            }
        });

    }
    private void getUserInfo() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("userinfo/userInfo"))
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        UserInfo userInfo = JSONUtils.jsonString2Bean(result, UserInfo.class);
                        // A null parse result or any failure while setting the text is swallowed
                        // and leaves the previous balance text; a failed request is ignored too.
                        try {
                            Integer ydou=userInfo.getGoldSurplusAll();
                            tvMoney.setText("余额："+ydou);
                        }catch (Exception e){
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    /**
     * Receives the selected RechargeBean's id and true when the ll_bao method is chosen.
     */
    public interface OnMoneyShow {
        void payMoney(String id,boolean isSelectBao);
    }

    public OnMoneyShow onMoneyShow;

    public void setOnMoneyShow(OnMoneyShow onMoneyShow) {
        this.onMoneyShow = onMoneyShow;
    }

}
