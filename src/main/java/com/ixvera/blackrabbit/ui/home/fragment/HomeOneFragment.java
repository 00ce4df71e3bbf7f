/*
 * Shows a row of tabs over a pager of HomeTwoFragment pages, one page per course type that the
 * server returns. When the fragment becomes visible, setUserVisibleHint reads the "index" argument
 * into mSource and calls courseType. That request fetches the type list, and its success callback
 * hands the list to initFragment. initFragment puts a fixed first entry at the front, builds the
 * titles and child fragments in the same order, and connects the adapter, pager and tab strip.
 * Each child fragment gets its type id as "index" and this fragment's mSource as "typeId".
 */
package com.ixvera.blackrabbit.ui.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseFragment;
import com.ixvera.blackrabbit.ui.course.bean.CourseTypeBean;
import com.ixvera.blackrabbit.widget.HomeTabViewPagerAdapter;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeOneFragment extends BaseFragment {
    @BindView(R.id.xTablayout)
    SlidingTabLayout xTablayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Copied from the "index" argument, then forwarded unchanged to each child page as "typeId".
     */
    private String mSource;
    /**
     * Filled by the type-list response; initFragment adds its leading entry to this same list.
     */
    private List<CourseTypeBean> typeBeanList;
    public static HomeOneFragment getInstance() {
        return new HomeOneFragment();
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        mSource = getArguments().getString("index");
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }


    /**
     * Asks for the type list with a fixed source of 2. Only a result that parses to a non-null
     * list goes on to build tabs, and a failed request changes nothing.
     */
    private void courseType() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("currency/dataType/list"))
                .addParam("source", 2)
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        typeBeanList = JSONUtils.jsonString2Beans(result, CourseTypeBean.class);
                        // A result that cannot be parsed leaves the pager as it was.
                        if (typeBeanList == null) return;
                        initFragment();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }


    private void initFragment() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Mutates the parsed list so that list positions match tab positions. Example: server
        // types with ids 5 and 7 become [0, 5, 7], which gives three tabs whose pages get "index"
        // values "0", "5" and "7".
        typeBeanList.add(0, new CourseTypeBean(0, "热门"));
        for (int i = 0; i < typeBeanList.size(); i++) {
            titles.add(typeBeanList.get(i).getTypeName() + "");
        }

        // Loops over titles, which has exactly one title per entry of typeBeanList, so position i
        // uses the same bean in both loops.
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("index", typeBeanList.get(i).getId() + "");
            bundle.putString("typeId", mSource);
            HomeTwoFragment fragment = HomeTwoFragment.getInstance();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // Uses the child fragment manager because these pages live inside this fragment, not
        // directly in the activity.
        vpContent.setAdapter(new HomeTabViewPagerAdapter(getChildFragmentManager(), titles, fragments));
        xTablayout.setViewPager(vpContent);
        vpContent.setCurrentItem(0);
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        // Read again here so mSource is set whichever of the two callbacks runs first.
        mSource = getArguments().getString("index");
        Log.e("ywh", "mSource----" + mSource + "  isVisibleToUser---" + isUserVisible);
        // Each time the fragment becomes visible, the type list is requested again and a new
        // adapter replaces the old one.
        if (isUserVisible) {
            courseType();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home_one;
    }
}
