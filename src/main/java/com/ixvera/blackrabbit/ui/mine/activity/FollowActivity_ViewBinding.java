/*
 * Connects FollowActivity's list, empty-state and refresh-layout fields to views found by id under
 * a root view, and clears them again in unbind. The one-argument constructor uses the window's
 * decor view as that root, and each binding can be unbound only once.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowActivity_ViewBinding implements Unbinder {
  private FollowActivity target;

  @UiThread
  public FollowActivity_ViewBinding(FollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowActivity_ViewBinding(FollowActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView; the quoted text names the
    // field in that error.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowActivity target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.emptyLayout = null;
    target.slView = null;
  }
}
