/*
 * Binds and releases the three views that MineStudyFragment reads through its annotated fields.
 * The constructor finds each view by id in the given root view and assigns it to the target.
 * unbind clears the fields again, so afterwards the fragment holds none of these views.
 */
package com.ixvera.blackrabbit.ui.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineStudyFragment_ViewBinding implements Unbinder {
  private MineStudyFragment target;

  public MineStudyFragment_ViewBinding(MineStudyFragment target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineStudyFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.emptyLayout = null;
    target.slView = null;
  }
}
