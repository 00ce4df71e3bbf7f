/*
 * Looks up the pager and refresh layout of a LookLiveActivity by id and stores them in its fields,
 * then nulls both again on unbind.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.widget.VerticalViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookLiveActivity_ViewBinding implements Unbinder {
  private LookLiveActivity target;

  @UiThread
  public LookLiveActivity_ViewBinding(LookLiveActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookLiveActivity_ViewBinding(LookLiveActivity target, View source) {
    this.target = target;

    // Fails when the id is missing or the view has another type; the quoted text names the field
    // in that error.
    target.vvpContent = Utils.findRequiredViewAsType(source, R.id.vvp_content, "field 'vvpContent'", VerticalViewPager.class);
    target.stlLayout = Utils.findRequiredViewAsType(source, R.id.stl_layout, "field 'stlLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookLiveActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vvpContent = null;
    target.stlLayout = null;
  }
}
