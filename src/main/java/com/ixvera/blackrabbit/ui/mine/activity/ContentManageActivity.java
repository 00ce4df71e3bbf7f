/*
 * Shows three content lists in a swipeable pager with a tab strip, using one ContentManageFragment
 * per tab. Each fragment receives its tab position through the "index" argument. The base activity
 * supplies the layout and title and calls initViewsAndEvents(), which builds the pages. mIndex
 * selects the page shown first.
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
import com.ixvera.blackrabbit.ui.mine.fragment.ContentManageFragment;
import com.ixvera.blackrabbit.widget.HomeTabViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContentManageActivity extends BaseTitleActivity {

    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private List<String> mTabNames = new ArrayList<>();
    private int mIndex = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_content_manage;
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
        // The tab order fixes each fragment's index: the first title gets "0", the second "1" and
        // the third "2".
        mTabNames.add("审核中");
        mTabNames.add("已发布");
        mTabNames.add("已驳回");

        for (int i = 0; i < mTabNames.size(); i++) {
            Bundle bundle = new Bundle();
            // The position is stored as a string, so i = 2 is sent as "2".
            bundle.putString("index", i + "");
            ContentManageFragment contentManageFragment = new ContentManageFragment();
            contentManageFragment.setArguments(bundle);
            fragments.add(contentManageFragment);
        }

        HomeTabViewPagerAdapter pagerAdapter = new HomeTabViewPagerAdapter(
                getSupportFragmentManager(), mTabNames, fragments);

        vpContent.setAdapter(pagerAdapter);
        // This runs after the adapter is set, so the tab strip can build its tabs from the pager.
        // Selecting mIndex comes last so the strip follows that selection.
        xTablayout.setupWithViewPager(vpContent);
        vpContent.setCurrentItem(mIndex);
    }

    @Override
    protected String getActionBarTitle() {
        return "内容管理";
    }

}
