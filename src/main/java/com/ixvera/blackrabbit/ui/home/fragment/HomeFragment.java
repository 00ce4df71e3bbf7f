package com.ixvera.blackrabbit.ui.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.framwork.widget.tablayout.SlidingTabLayout;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.BaseFragment;
import com.ixvera.blackrabbit.widget.HomeTabViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The main screen's home tab: two feeds, each a HomeOneFragment whose "index" is the source of
 * home/dynamic/list ("2" the whole feed, "1" the city of the location fix). The pager hands
 * setUserVisibleHint to the page shown, which is when HomeOneFragment loads its type tabs.
 */
public class HomeFragment extends BaseFragment {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (String index : new String[]{"2", "1"}) {
            Bundle bundle = new Bundle();
            bundle.putString("index", index);
            HomeOneFragment fragment = HomeOneFragment.getInstance();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        ViewPager vpHome = view.findViewById(R.id.vp_home);
        vpHome.setAdapter(new HomeTabViewPagerAdapter(getChildFragmentManager(),
                Arrays.asList(getString(R.string.home_tab_recommend), getString(R.string.home_tab_city)), fragments));
        ((SlidingTabLayout) view.findViewById(R.id.tl_home)).setViewPager(vpHome);
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
    }
}
