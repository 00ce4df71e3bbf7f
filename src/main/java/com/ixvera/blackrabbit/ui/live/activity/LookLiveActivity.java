/*
 * Reads a live id, an optional id list and a start position from the launching intent, builds one
 * LiveRoomBean per id, and shows them in a vertical pager whose pages come from
 * VerticalViewPagerAdapter. With a non-empty list the pager opens at the given position; otherwise
 * it holds only the single id at index 0. Page-change listeners turn the refresh layout's auto
 * load-more on only when the last page is selected. The activity closes at once when the single id
 * is empty, even if a list was passed.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.BaseActivity;
import com.ixvera.blackrabbit.ui.live.adapter.VerticalViewPagerAdapter;
import com.ixvera.blackrabbit.ui.live.bean.LiveRoomBean;
import com.ixvera.blackrabbit.widget.VerticalViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertically paged live-room viewer. Each page is one LiveRoomBean carrying only a live id. The
 * refresh and load-more callbacks fetch nothing and just close their indicator after 2000 ms.
 */
public class LookLiveActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.vvp_content)
    VerticalViewPager vvpContent;
    @BindView(R.id.stl_layout)
    SmartRefreshLayout stlLayout;
    private VerticalViewPagerAdapter pagerAdapter;
    /**
     * The pager's data source; initList or initLiveId fills it before initViewPager hands it to
     * the adapter, and its size decides which page counts as last.
     */
    private List<LiveRoomBean> mLiveRoomBeanList = new ArrayList<>();
    private String mLiveId;
    /**
     * Read from the intent with 0 as default, and used only on the list path.
     */
    private int livePosition;//观看第几个直播间
    /** The listener added when a page past the first settles, replaced on the next such stop. */
    private ViewPager.OnPageChangeListener settledListener;
    /**
     * Replaced by the intent's string list, which is null when the extra is absent; null and empty
     * both fall back to the single-id path.
     */
    private ArrayList<String> liveIdList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_look_live;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void initViewsAndEvents() {
        initData();
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    private void initData() {
        // Keeps the display on while the viewer is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The single id is read as a Serializable extra and cast to String; a missing or empty
        // value ends the activity before any view setup.
        mLiveId = (String) getIntent().getSerializableExtra("liveinfoId");
        liveIdList = getIntent().getStringArrayListExtra("liveInfoIdList");
        livePosition = getIntent().getIntExtra("livePosition", 0);
        if (TextUtils.isEmpty(mLiveId)) {
            finish();
            return;
        }

        // Both gestures start disabled; later only the page listeners change load-more settings,
        // and refresh is never turned back on here.
        stlLayout.setEnableLoadMore(false);
        stlLayout.setEnableRefresh(false);
        stlLayout.setPrimaryColorsId(R.color.transparent, R.color.white);
        // Header and footer give the indicators that onRefresh and onLoadMore close, with this
        // activity as their listener.
        stlLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        stlLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        stlLayout.setOnRefreshLoadMoreListener(this);

        // Example: list ["a","b","c"] with livePosition 2 opens on the third room; a null or empty
        // list shows only mLiveId.
        if (liveIdList != null && liveIdList.size() > 0) {
            initList();
        } else {
            initLiveId(mLiveId);

        }
    }

    /**
     * The adapter is built over the shared bean list, so beans added later are seen only if the
     * adapter is refreshed. The listener is attached after setCurrentItem, so it sees only later
     * scrolls and selections.
     */
    private void initViewPager(final int position) {
        pagerAdapter = new VerticalViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setRoomList(mLiveRoomBeanList);
        vvpContent.setVertical(true);
        vvpContent.setAdapter(pagerAdapter);
        vvpContent.setCurrentItem(position);
        // Deferred to the view's message queue; the fragment getItem returns is discarded here.
        vvpContent.post(new Runnable() {
            @Override
            public void run() {
                pagerAdapter.getItem(position);
            }
        });

        vvpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (positionOffset == 0) {
                    //表示页面完全显示
                    if (position == 0) {
                        vvpContent.removeOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    }
                    // Runs on every settled stop past page 0, replacing the listener added before.
                    if (position > 0) {
                        // Refresh is switched off again each time the pager comes to rest beyond
                        // the first page.
                        stlLayout.setEnableRefresh(false);
                        vvpContent.removeOnPageChangeListener(settledListener);
                        vvpContent.addOnPageChangeListener(settledListener = new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                                // The same last-page rule as the outer onPageSelected below, so
                                // once this listener is added both run on each selection.
                                if (position == mLiveRoomBeanList.size() - 1) {
                                    stlLayout.setEnableAutoLoadMore(true);
                                } else {
                                    stlLayout.setEnableAutoLoadMore(false);
                                    stlLayout.setEnableLoadMore(false);
                                }

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }
                        });

                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Example: with 3 beans, selecting index 2 enables auto load-more, while indices 0
                // and 1 disable both auto and manual load-more.
                if (position == mLiveRoomBeanList.size() - 1) {
                    stlLayout.setEnableAutoLoadMore(true);
                } else {
                    stlLayout.setEnableAutoLoadMore(false);
                    stlLayout.setEnableLoadMore(false);
                }
            }
        });

    }



    /**
     * One bean per id in list order, so a pager index equals the index in liveIdList.
     */
    void initList() {
        // Each id is stored through setUserId; the bean carries no other data.
        for (String liveId : liveIdList) {
            LiveRoomBean liveRoomBean = new LiveRoomBean();
            liveRoomBean.setUserId(liveId);
            mLiveRoomBeanList.add(liveRoomBean);
        }
        initViewPager(livePosition);

    }

    /**
     * Single-room path: an empty id adds nothing and builds no pager. initData has already
     * rejected an empty mLiveId, so the guard repeats that check.
     */
    void initLiveId(String liveId) {
        if (!TextUtils.isEmpty(liveId)) {
            LiveRoomBean liveRoomBean = new LiveRoomBean();
            liveRoomBean.setUserId(liveId);
            mLiveRoomBeanList.add(liveRoomBean);
            initViewPager(0);
            // With one page, load-more stays off for the only page shown.
            stlLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Runs only when the layout allows load-more; it closes the footer after 2000 ms without
     * adding beans, so the page count never grows.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore(2000);
    }

    /**
     * Refresh is disabled in initData and again past page 0, so this runs only if something else
     * re-enables it; it closes the header after 2000 ms.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(2000);
    }
}
