/*
 * Supplies one LookLiveFragment per live room for a pager, passing the room's user id as the
 * USER_ID argument. setRoomList replaces the list, and getCount, getItem and getItemId read it on
 * each call. Page ids are the hashCode of the user id string, so a fragment is tied to its room,
 * not its position. Together with POSITION_NONE, this lets the room list be reordered or replaced.
 */
package com.ixvera.blackrabbit.ui.live.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvera.blackrabbit.ui.live.LookLiveFragment;
import com.ixvera.blackrabbit.ui.live.bean.LiveRoomBean;

import java.util.List;

public class VerticalViewPagerAdapter extends FragmentPagerAdapter {
    private List<LiveRoomBean> mLiveRoomBeanList;

    public VerticalViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void setRoomList(List<LiveRoomBean> liveRoomBeanList) {
        // The list is read directly on every later call, so the pager sees changes only after
        // notifyDataSetChanged.
        mLiveRoomBeanList = liveRoomBeanList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter caches fragments by getItemId, the room's, so this runs only for
        // rooms whose page was not yet created.
        LookLiveFragment fragment = new LookLiveFragment();
        // A null or empty list gives a fragment with no arguments.
        if (mLiveRoomBeanList != null && mLiveRoomBeanList.size() > 0) {
            Bundle bundle = new Bundle();
            // Appending "" turns the user id into a string, whatever its type.
            bundle.putString(LookLiveFragment.USER_ID, mLiveRoomBeanList.get(position).getUserId() + "");
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // The same user id always gives the same id. For example, user id 42 gives "42".hashCode()
        // = 52 * 31 + 50 = 1662.
        return (mLiveRoomBeanList.get(position).getUserId() + "").hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged every page is looked up again by its room.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mLiveRoomBeanList != null ? mLiveRoomBeanList.size() : 0;
    }

}
