/*
 * Pages through a caller-supplied list of pre-built Views, one per page. The ViewPager asks
 * instantiateItem to add a page's view to the container and destroyItem to remove it. The view
 * itself is the page key, so isViewFromObject is an identity check.
 */
package com.ixvera.blackrabbit.ui.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 礼物ViewPager适配器
 */
public class GiftViewPagerAdapter extends PagerAdapter {

    private List<View> mViewList;
    private Context mContext;

    public GiftViewPagerAdapter(List<View> viewList, Context context) {
        mViewList = viewList;
        mContext = context;
    }

    @Override
    public int getItemPosition(Object object) {
        // The default returns POSITION_UNCHANGED, so notifyDataSetChanged does not move or drop
        // pages that already exist.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is looked up by position, so the list must still hold that view at the same
        // index when the page is destroyed.
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        if (mViewList == null) {
            return 0;
        }
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
