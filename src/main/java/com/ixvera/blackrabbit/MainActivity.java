/*
 * Hosts two tab pages in fl_main_content and switches between them by hiding and showing, so each
 * page is built once and keeps its state, while the release and search entries open other screens.
 * BaseActivity binds the views before calling initViewsAndEvents, which opens the home tab. The
 * bound onClick routes tab clicks to selectTab, whose shared state is mFragments plus mCurrentTab.
 */
package com.ixvera.blackrabbit;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.common.BaseActivity;
import com.ixvera.blackrabbit.ui.home.activity.HomeSearchActivity;
import com.ixvera.blackrabbit.ui.home.fragment.HomeFragment;
import com.ixvera.blackrabbit.ui.live.activity.ReleaseActivity;
import com.ixvera.blackrabbit.ui.mine.MineFragment;

/**
 * Main screen: the search entry, then a page container above a bottom tab bar (首页 / 发布 / 我的).
 */
public class MainActivity extends BaseActivity {
    /**
     * Indices into mFragments; release and search have no page of their own.
     */
    private static final int TAB_HOME = 0, TAB_MINE = 1;

    @BindView(R.id.tv_tab_home)
    TextView tvTabHome;
    @BindView(R.id.tv_tab_mine)
    TextView tvTabMine;
    @BindView(R.id.tv_tab_release)
    TextView tvTabRelease;
    @BindView(R.id.tv_main_search)
    TextView tvMainSearch;

    /**
     * One slot per tab, filled lazily and kept for the activity's life, so returning to a tab
     * shows the same instance.
     */
    private final Fragment[] mFragments = new Fragment[2];
    /**
     * -1 means no tab shown yet, so the first selectTab is never skipped and has nothing to hide.
     */
    private int mCurrentTab = -1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        selectTab(TAB_HOME);
    }

    /**
     * The page of a tab, made the first time the tab is selected: TAB_HOME the home feeds
     * (HomeFragment, whose pages are HomeOneFragments), TAB_MINE the Mine page.
     */
    private Fragment createTabFragment(int tab) {
        if (tab == TAB_HOME) {
            return new HomeFragment();
        }
        return new MineFragment();
    }

    private void selectTab(int tab) {
        // Reselecting the visible tab does nothing, so no empty transaction is committed.
        if (tab == mCurrentTab) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab >= 0 && mFragments[mCurrentTab] != null) {
            ft.hide(mFragments[mCurrentTab]);
        }
        // The first visit adds the page and later visits show the hidden one: home, mine, home
        // gives add Home; hide Home, add Mine; hide Mine, show Home.
        if (mFragments[tab] == null) {
            mFragments[tab] = createTabFragment(tab);
            if (mFragments[tab] != null) {
                ft.add(R.id.fl_main_content, mFragments[tab]);
            }
        } else {
            ft.show(mFragments[tab]);
        }
        // Lets the switch go through even after the activity's state was saved, at the risk that
        // it is not restored.
        ft.commitAllowingStateLoss();
        mCurrentTab = tab;
        // Only the two page tabs carry a selected state; the release label never does.
        tvTabHome.setSelected(tab == TAB_HOME);
        tvTabMine.setSelected(tab == TAB_MINE);
    }

    @OnClick({R.id.tv_tab_home, R.id.tv_tab_release, R.id.tv_tab_mine, R.id.tv_main_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_home:
                selectTab(TAB_HOME);
                break;
            case R.id.tv_tab_mine:
                selectTab(TAB_MINE);
                break;
            case R.id.tv_tab_release:
                openActivity(ReleaseActivity.class);
                break;
            case R.id.tv_main_search:
                openActivity(HomeSearchActivity.class);
                break;
        }
    }
}
