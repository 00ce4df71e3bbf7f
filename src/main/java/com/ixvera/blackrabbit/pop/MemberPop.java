/*
 * Shows a popup in which the user picks one membership price option and a payment method, then
 * hands both to a listener. The constructor binds views, sets up a three-column grid, and requests
 * the option list from the server, which fills the adapter when the request succeeds. Two fields
 * hold the user's choices between taps: an item tap sets moneyBean, and the payment rows set
 * mSelectBaoState. The confirm button reads both, checks that the app for the chosen method is
 * installed, and calls OnPayListener.
 */
package com.ixvera.blackrabbit.pop;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.ui.mine.adapter.MemberMoneyAdapter;
import com.ixvera.blackrabbit.ui.mine.bean.MemberMoneyBean;
import com.ixvera.blackrabbit.utils.OnClickEventUtils;
import com.ixvera.blackrabbit.utils.PlatformUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ToastUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MemberPop extends BasePopupWindow {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.ll_bao)
    LinearLayout llBao;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.tv_open_member)
    TextView tvOpenMember;
    /**
     * Empty until memberList's request succeeds, so the grid shows nothing before that.
     */
    private MemberMoneyAdapter mAdapter;
    private Activity mActivity;
    /**
     * Null until an item is tapped; onClick will not go on to payment while it is null.
     */
    private MemberMoneyBean moneyBean;
    // 支付方式 0.未选择 1.ll_bao 2.ll_wx
    private int mSelectBaoState = 0;
    /**
     * ButterKnife.bind must run before initAdapter, because rvView is null until it is bound.
     * memberList runs last so that mAdapter exists when the async callback calls setNewInstance.
     */
    public MemberPop(Activity activity){
        super(activity);
        this.mActivity = activity;
        ButterKnife.bind(this,getContentView());
        initAdapter();
        memberList();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_member);
    }

    private void initAdapter(){
        mAdapter = new MemberMoneyAdapter();
        // Three columns, so seven options would lay out as rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        rvView.setLayoutManager(manager);
        rvView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Every flag is cleared before the tapped item is marked, so only one item stays
            // selected. For example, tapping position 2 after position 0 clears 0 and sets 2.
            // notifyDataSetChanged then redraws all rows because two of them changed.
            for (int i = 0;i<mAdapter.getData().size();i++){
                mAdapter.getData().get(i).setSelect(false);
            }
            moneyBean = mAdapter.getData().get(position);
            mAdapter.getData().get(position).setSelect(true);
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Requests only page 1 and reads the "records" array from the response. A null parse result
     * leaves the adapter unchanged, and onFail does nothing, so on any failure the grid stays
     * empty.
     */
    private void memberList() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("currency/memberInfo/list"))
                .addParam("pageNo", 1)
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        List<MemberMoneyBean> shopListBeans = JSONUtils.parserArray(data, "records", MemberMoneyBean.class);
                        if (shopListBeans == null)
                            return;

                        mAdapter.setNewInstance(shopListBeans);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }

    /**
     * The two payment rows only record 1 or 2 and restyle. The confirm button checks its
     * conditions in order: an option is chosen, a method is chosen, the tap is not a fast click,
     * and the matching app is installed. A failed option, method or install check returns with the
     * popup still open.
     */
    @OnClick({R.id.ll_bao, R.id.ll_wx, R.id.tv_open_member})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bao:
                mSelectBaoState = 1;
                setShowState();
                break;
            case R.id.ll_wx:
                mSelectBaoState = 2;
                setShowState();
                break;
            case R.id.tv_open_member:
                if (moneyBean == null){
                    ToastUtil.show(mActivity, "请选择会员类型");
                    return;
                }
                if (mSelectBaoState == 0){
                    ToastUtil.show(mActivity, "请选择支付方式");
                    return;
                }
                if (!OnClickEventUtils.isFastClick()) {
                    // By this point mSelectBaoState is 1 or 2, because 0 has already returned.
                    if (2 == mSelectBaoState) {
                        if (!PlatformUtils.isWeixinAvilible(mActivity)) {
                            ToastUtil.show(mActivity, "请安装微信");
                            return;
                        }
                    } else if (1 == mSelectBaoState) {
                        if (!PlatformUtils.isAliPayInstalled(mActivity)) {
                            ToastUtil.show(mActivity, "请安装支付宝");
                            return;
                        }
                    }
                    if (onPayListener != null){
                        onPayListener.onPayState(moneyBean,mSelectBaoState);
                    }
                }
                // Also runs when isFastClick is true, so a rapid repeat tap closes the popup
                // without calling the listener.
                dismiss();
                break;
        }
    }

    /**
     * The selected row gets the fff8f8 background and the other gets bfbfbf. A state of 0 would
     * give both rows bfbfbf.
     */
    private void setShowState() {
        llBao.setBackgroundResource(mSelectBaoState == 1 ? R.drawable.shape_fff8f8_12radius : R.drawable.shape_bfbfbf_12radius);
        llWx.setBackgroundResource(mSelectBaoState == 2 ? R.drawable.shape_fff8f8_12radius : R.drawable.shape_bfbfbf_12radius);
    }

    /**
     * When this is null, confirm passes all checks and simply closes the popup.
     */
    public OnPayListener onPayListener;
    public void setOnPayListener(OnPayListener onPayListener){
        this.onPayListener = onPayListener;
    }
    public interface OnPayListener{
        /**
         * selectState carries mSelectBaoState, which is 1 or 2 when this is called.
         */
        void onPayState(MemberMoneyBean money,int selectState);
    }
}
