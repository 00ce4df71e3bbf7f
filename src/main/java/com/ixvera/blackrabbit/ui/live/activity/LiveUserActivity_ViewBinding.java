/*
 * Wires LiveUserActivity's three view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view, and the other takes any root view.
 * Each lookup requires the id to exist with the stated type.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveUserActivity_ViewBinding implements Unbinder {
  private LiveUserActivity target;

  public LiveUserActivity_ViewBinding(LiveUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveUserActivity_ViewBinding(LiveUserActivity target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveUserActivity target = this.target;
    // A second unbind throws, because the first one clears target; LiveUserActivity's callbacks
    // null-check the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.emptyLayout = null;
    target.slView = null;
  }
}
