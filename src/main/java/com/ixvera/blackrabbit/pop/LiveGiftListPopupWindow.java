/*
 * Shows a full-width popup of gifts, paged twelve per grid in a ViewPager with a dot indicator,
 * plus the user's balance. setContent starts two async requests. The gift response rebuilds every
 * page, grid adapter and dot. Every page adapter shares the single mGiftList, whose beans carry
 * the selection flags, so one tap toggles a single selection across all pages. The send button
 * hands the selected gift with a count of 1 to the listener. A listener must be set before send or
 * the balance view is tapped, because both call it directly. Showing the popup dims the host
 * window and dismiss restores it.
 */
package com.ixvera.blackrabbit.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.model.UserInfo;
import com.ixvera.blackrabbit.ui.live.adapter.GiftGridViewAdapter;
import com.ixvera.blackrabbit.ui.live.adapter.GiftViewPagerAdapter;
import com.ixvera.blackrabbit.ui.live.bean.SystemGiftBean;
import com.ixvera.blackrabbit.widget.ActiveLiveGridView;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.DensityUtil;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ToastUtil;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftListPopupWindow extends PopupWindow {

    private Activity mContext;
    /**
     * Replaced on each successful load; every page adapter receives this same list, so selection
     * flags set here show on every page.
     */
    private List<SystemGiftBean> mGiftList = new ArrayList<>();
    ViewPager vpContent;
    LinearLayout llytDot;
    private GiftViewPagerAdapter viewPagerAdapter;
    TextView tvSend;
    private TextView tvMoney;
    /**
     * Twelve gifts per page. Each page adapter gets the full list together with its page index.
     */
    private int pageSize = 12;
    /**
     * The page whose dot is currently highlighted; onPageSelected shrinks this dot before it
     * widens the new one.
     */
    private int curIndex = 0;
    private int pageCount;
    private LayoutInflater mInflater;
    /**
     * Null means no gift is selected; send then shows a toast and keeps the popup open.
     */
    private SystemGiftBean mCurrentSelectModel = null;
    private GiftGridViewAdapter mGridAdapter;
    private List<View> mPagerList;
    private View mView;
    private OnButtonClickListener mOnButtonClickListener;
    private String mUserId;
    /**
     * One adapter per page, kept so that a selection change can refresh the page that lost the
     * highlight as well as the page that gained it.
     */
    private GiftGridViewAdapter[] gridAdapters;

    public LiveGiftListPopupWindow(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }


    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_select_liwu, null);

        vpContent = mView.findViewById(R.id.vp_content);
        llytDot = mView.findViewById(R.id.llyt_dot);
        tvSend = mView.findViewById(R.id.tv_send);
        tvMoney = mView.findViewById(R.id.tv_money);
        tvSend.setOnClickListener(view -> {
            if (mCurrentSelectModel == null) {
                ToastUtil.show(mContext, "请选择礼物");
                return;
            }
            // The count is always 1, and dismiss also restores the host window's alpha.
            mOnButtonClickListener.OnClickSelectGiftInfo(mCurrentSelectModel, 1);
            dismiss();
        });
        tvMoney.setOnClickListener(view -> {
            mOnButtonClickListener.OnMoney();
        });

        //设置弹出窗体可获取焦点
        setFocusable(true);

        setContentView(mView);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // Being focusable and outside-touchable with a background drawable lets a touch outside
        // the popup dismiss it.
        setOutsideTouchable(true);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The gift list and the balance load independently, and either response may arrive first.
     */
    public void setContent(String userId) {
        this.mUserId = userId;
        getLiveGift();
        getUserInfo();
    }

    private void getUserInfo() {
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("userinfo/userInfo"))
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                UserInfo userInfo = JSONUtils.jsonString2Bean(result, UserInfo.class);
                try {
                    // Any exception, such as one from a null parse result, is swallowed and leaves
                    // the previous text.
                    tvMoney.setText("充值：" + userInfo.getGoldSurplusAll());
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {

            }
        });
    }


    private void getLiveGift() {
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("currency/gift/list")).build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // The records node is parsed into beans, and then every page is rebuilt from the
                // new list.
                mGiftList = JSONUtils.jsonString2Beans(JSONUtils.getNoteJson(result, "records"), SystemGiftBean.class);
                setGiftData();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtils.s(mContext, msg);
            }
        });
    }

    /**
     * 将界面上所有礼物的数据按页填充到ViewPager
     */
    private void setGiftData() {
        //清空默认选中
        mCurrentSelectModel = null;

        // Stored in a field because setOvalLayout reuses it to inflate the dots.
        mInflater = LayoutInflater.from(mContext);
        //总的页数，当每页显示的数目（pageSize）一定时，根据数据源的大小（mGiftList.size()）计算页数（pageCount）
        pageCount = (int) Math.ceil(mGiftList.size() * 1.0 / pageSize);
        //每一个GridView作为一个View对象添加到ViewPager集合中
        gridAdapters = new GiftGridViewAdapter[pageCount];
        // pageCount is the ceiling of size / 12, so 25 gifts give ceil(2.08) = 3 pages and 0 gifts
        // give 0 pages with an empty pager.
        mPagerList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            final int page = i;
            ActiveLiveGridView gridView = (ActiveLiveGridView) mInflater.inflate(R.layout.vp_gridview, vpContent, false);
            // All flags are cleared before any adapter is built, so a reload starts with no
            // selection, which matches mCurrentSelectModel being reset to null.
            for (SystemGiftBean systemGiftBean : mGiftList) {
                systemGiftBean.setSelect(false);
            }
            mGridAdapter = new GiftGridViewAdapter(mContext, mGiftList, page);
            gridAdapters[i] = mGridAdapter;
            gridView.setAdapter(mGridAdapter);
            // The grid's item id is compared with each list index j, so the adapter's ids must be
            // indexes into mGiftList. Tapping the selected gift again clears both its flag and
            // mCurrentSelectModel, while tapping another gift moves the selection there.
            gridView.setOnItemClickListener((parent, view, position, id) -> {
                for (int j = 0; j < mGiftList.size(); j++) {
                    boolean wasSelect = mGiftList.get(j).isSelect();
                    mGiftList.get(j).setSelect(false);
                    if (j == id) {
                        mCurrentSelectModel = mGiftList.get(j);
                        if (wasSelect) {
                            mCurrentSelectModel.setSelect(false);
                            mCurrentSelectModel = null;
                        } else {
                            mCurrentSelectModel.setSelect(true);
                        }
                    }
                }
                // The previous selection may sit on another page, so every page adapter is
                // refreshed, not only this one.
                for (int i1 = 0; i1 < gridAdapters.length; i1++) {
                    gridAdapters[i1].notifyDataSetChanged();
                }
                viewPagerAdapter.notifyDataSetChanged();
            });

            mPagerList.add(gridView);
        }
        viewPagerAdapter = new GiftViewPagerAdapter(mPagerList, mContext);
        vpContent.setAdapter(viewPagerAdapter);
        // With zero pages there is no first dot for setOvalLayout to read, so it is skipped.
        if (pageCount == 0) {
            return;
        }

        //小圆点指示器
        setOvalLayout();
    }

    /**
     * 设置圆点
     */
    public void setOvalLayout() {
        // Existing dots are removed first, so a reload does not append to the old row; one dot is
        // added per page.
        llytDot.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            llytDot.addView(mInflater.inflate(R.layout.dot_layout, null));
        }
        // 默认显示第一页
        curIndex = 0;
        // The first dot is widened to 14x6 dp with the main-color shape, while the others keep
        // their default look from dot_layout.
        selectDotView = llytDot.getChildAt(0).findViewById(R.id.v_dot);
        ViewGroup.LayoutParams layoutParams = selectDotView.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(mContext, 14);
        layoutParams.height = DensityUtil.dip2px(mContext, 6);
        selectDotView.setLayoutParams(layoutParams);
        selectDotView.setBackgroundResource(R.drawable.shape_3radies_main_color);

        // setOnPageChangeListener replaces any earlier listener, so repeated loads still leave
        // exactly one listener.
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < gridAdapters.length; i++) {
                    gridAdapters[i].notifyDataSetChanged();
                }
                // The old dot is shrunk to 6x6 dp with the normal drawable and the new one is
                // widened. curIndex is updated last, so the next change finds the right dot to
                // shrink.
                noSelectDotView = llytDot.getChildAt(curIndex).findViewById(R.id.v_dot);
                ViewGroup.LayoutParams layoutParams = noSelectDotView.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(mContext, 6);
                layoutParams.height = DensityUtil.dip2px(mContext, 6);
                noSelectDotView.setLayoutParams(layoutParams);
                noSelectDotView.setBackgroundResource(R.drawable.dot_normal);

                selectDotView = llytDot.getChildAt(position).findViewById(R.id.v_dot);
                ViewGroup.LayoutParams layoutParams1 = selectDotView.getLayoutParams();
                layoutParams1.width = DensityUtil.dip2px(mContext, 14);
                layoutParams1.height = DensityUtil.dip2px(mContext, 6);
                selectDotView.setLayoutParams(layoutParams1);
                selectDotView.setBackgroundResource(R.drawable.shape_3radies_main_color);
                curIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    View noSelectDotView;
    View selectDotView;

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (mContext != null) {
            // 改变背景的透明度
            WindowManager.LayoutParams attributes = mContext.getWindow().getAttributes();
            // The host window stays dimmed to 0.7 until dismiss sets it back to 1.
            attributes.alpha = 0.7f;// 值范围是0到1.0。值越小背景越暗
            mContext.getWindow().setAttributes(attributes);
        }
    }

    // 当选框消失，恢复界面透明度
    @Override
    public void dismiss() {
        super.dismiss();
        if (null != mContext) {
            WindowManager.LayoutParams attributes = mContext.getWindow().getAttributes();
            attributes.alpha = 1f;
            mContext.getWindow().setAttributes(attributes);
        }
    }

    public interface OnButtonClickListener {
        /**
         * The send button always passes 1 as g_num; OnMoney fires when the balance text is tapped.
         */
        void OnClickSelectGiftInfo(SystemGiftBean systemGiftBean, int g_num);

        void OnMoney();
    }
}
