/*
 * Shows the favorites screen as two swipeable pages, collected dynamics first and collected
 * courses second, with a tab strip bound to the pager. Everything is set up once, from
 * initViewsAndEvents through initFragment.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.mine.fragment.MineCourseFragment;
import com.ixvera.blackrabbit.ui.mine.fragment.MineDynamicFragment;
import com.ixvera.blackrabbit.widget.HomeTabViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MineCollectActivity extends BaseTitleActivity {
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Filled only in initFragment, in the same order as the fragment list: index 0 is the dynamics
     * tab and index 1 the courses tab.
     */
    private List<String> mTabNames = new ArrayList<>();
    /**
     * Never changed in this class, so the pager always opens on the first tab.
     */
    private int mIndex = 0;

    @Override
    protected String getActionBarTitle() {
        return "我的收藏";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_content_collect;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        initFragment();
    }

    private void initFragment() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        mTabNames.add("动态收藏");
        mTabNames.add("课程收藏");
        fragments.add(new MineDynamicFragment());
        fragments.add(new MineCourseFragment());
        vpContent.setAdapter(new HomeTabViewPagerAdapter(
                getSupportFragmentManager(), mTabNames, fragments));
        // Linked after the adapter is set, so the tab strip is built from that adapter's pages.
        xTablayout.setupWithViewPager(vpContent);
        vpContent.setCurrentItem(mIndex);
    }

}
