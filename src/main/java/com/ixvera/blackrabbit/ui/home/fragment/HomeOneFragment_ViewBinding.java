/*
 * ButterKnife binding for HomeOneFragment. The constructor looks up the tab strip and pager by id
 * in the inflated view and stores them in the fragment's fields. unbind clears those fields, and
 * it may only be called once.
 */
package com.ixvera.blackrabbit.ui.home.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.example.framwork.widget.tablayout.SlidingTabLayout;

public class HomeOneFragment_ViewBinding implements Unbinder {
    private HomeOneFragment target;

    public HomeOneFragment_ViewBinding(HomeOneFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type.
        target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", SlidingTabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    }

    @Override
    public void unbind() {
        HomeOneFragment target = this.target;
        // A second unbind fails here, because the first unbind set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xTablayout = null;
        target.vpContent = null;
    }
}
