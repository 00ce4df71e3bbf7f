/*
 * ButterKnife binding for HomeTwoFragment. The constructor finds the grid, the empty-state layout
 * and the refresh layout by id and stores them in the fragment. unbind sets those three fields to
 * null and can run only once per binding.
 */
package com.ixvera.blackrabbit.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeTwoFragment_ViewBinding implements Unbinder {
    private HomeTwoFragment target;

    public HomeTwoFragment_ViewBinding(HomeTwoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the layout has no view with that id or the view has a different
        // type, so a missing view fails at bind time, not later.
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomeTwoFragment target = this.target;
        // target is null only after an earlier unbind, so calling unbind twice throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvView = null;
        target.emptyLayout = null;
        target.slView = null;
    }
}
