/*
 * Fills the activity's five BindView fields with views found under a root view, by default the
 * window's decor view, and sets them back to null on unbind. Each lookup throws if the view is
 * missing or has the wrong type.
 */
package com.ixvera.blackrabbit.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicVideoActivity_ViewBinding implements Unbinder {
  private DynamicVideoActivity target;

  @UiThread
  public DynamicVideoActivity_ViewBinding(DynamicVideoActivity target) {
    // Uses the decor view as the root, so the whole window content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicVideoActivity_ViewBinding(DynamicVideoActivity target, View source) {
    this.target = target;

    target.vpVideo = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'vpVideo'", ViewPager2.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Looked up as a plain View, since viewTop is only resized.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicVideoActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpVideo = null;
    target.slView = null;
    target.emptyLayout = null;
    target.ivBack = null;
    target.viewTop = null;
  }
}
