/*
 * Fills MineDynamicCollectActivity's grid, empty layout and refresh layout fields by id from a
 * root view, each lookup required and typed, with the window's decor view as the default root.
 * unbind clears the three fields once.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineDynamicCollectActivity_ViewBinding implements Unbinder {
  private MineDynamicCollectActivity target;

  public MineDynamicCollectActivity_ViewBinding(MineDynamicCollectActivity target) {
    // The one-argument form binds straight to the activity's own window.
    this(target, target.getWindow().getDecorView());
  }

  public MineDynamicCollectActivity_ViewBinding(MineDynamicCollectActivity target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineDynamicCollectActivity target = this.target;
    // Target is nulled on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.emptyLayout = null;
    target.slView = null;
  }
}
