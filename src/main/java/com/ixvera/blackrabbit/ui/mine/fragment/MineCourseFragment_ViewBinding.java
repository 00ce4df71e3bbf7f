/*
 * Fills MineCourseFragment's grid, empty-state and refresh fields from the inflated layout by id
 * and checked type, and clears them on unbind.
 */
package com.ixvera.blackrabbit.ui.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCourseFragment_ViewBinding implements Unbinder {
  private MineCourseFragment target;

  public MineCourseFragment_ViewBinding(MineCourseFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup throw, so construction either
    // sets all three fields or fails.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineCourseFragment target = this.target;
    // target is nulled before the fields are cleared, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.emptyLayout = null;
    target.slView = null;
  }
}
