/*
 * Finds the three ReleaseActivity views by id, stores them in its fields, and routes each one's
 * clicks to ReleaseActivity.onClick through debouncing listeners. It keeps its own reference to
 * each clickable view so unbind can detach the listeners as well as clear the activity's fields.
 * Unbinding twice throws.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class ReleaseActivity_ViewBinding implements Unbinder {
  private ReleaseActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the next two fields serve the same
   * role.
   */
  private View view3b8;

  private View view3b9;

  private View view3d2;

  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is absent; the description names both the field and the click method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_release_dynamic, "field 'tvReleaseDynamic' and method 'onClick'");
    // castView checks the found view against TextView before the field is set.
    target.tvReleaseDynamic = Utils.castView(view, R.id.tv_release_dynamic, "field 'tvReleaseDynamic'", TextView.class);
    view3b8 = view;
    // The debouncing listener makes rapid repeat taps reach onClick only once, and onClick tells
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release_live, "field 'tvReleaseLive' and method 'onClick'");
    target.tvReleaseLive = Utils.castView(view, R.id.tv_release_live, "field 'tvReleaseLive'", TextView.class);
    view3b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view3d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseActivity target = this.target;
    // target is cleared first, so a second unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReleaseDynamic = null;
    target.tvReleaseLive = null;
    target.ivClose = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    view3b8.setOnClickListener(null);
    view3b8 = null;
    view3b9.setOnClickListener(null);
    view3b9 = null;
    view3d2.setOnClickListener(null);
    view3d2 = null;
  }
}
