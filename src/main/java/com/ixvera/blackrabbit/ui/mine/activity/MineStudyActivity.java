/*
 * Shows the user's study records in two tabs, "进行中" (in progress) and "已完成" (completed). Each tab
 * is a MineStudyFragment in a ViewPager that is linked to the tab layout. Tab titles and fragments
 * are built in the same loop order, so position 0 is in progress and position 1 is completed.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.mine.fragment.MineStudyFragment;
import com.ixvera.blackrabbit.widget.HomeTabViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MineStudyActivity extends BaseTitleActivity {
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    private List<String> mTabNames = new ArrayList<>();
    /**
     * Never changed in this class, so the pager always opens on the first tab.
     */
    private int mIndex = 0;

    @Override
    protected void initViewsAndEvents() {
        initFragment();
    }


    private void initFragment() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        mTabNames.add("进行中");
        mTabNames.add("已完成");

        for (int i = 0; i < mTabNames.size(); i++) {
            Bundle bundle = new Bundle();
            // Each fragment receives its tab position as a string under "index", "0" or "1".
            bundle.putString("index", i + "");
            MineStudyFragment fragment = new MineStudyFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        vpContent.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, fragments));
        xTablayout.setupWithViewPager(vpContent);
        vpContent.setCurrentItem(mIndex);
    }

    @Override
    protected String getActionBarTitle() {
        return "我的学习";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_content_manage;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }
}
