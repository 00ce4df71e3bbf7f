/*
 * Binds the single tv_time view of ReleaseSuccessActivity to its tvTime field, with no click
 * handlers, and nulls that field again in unbind.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class ReleaseSuccessActivity_ViewBinding implements Unbinder {
  private ReleaseSuccessActivity target;

  public ReleaseSuccessActivity_ViewBinding(ReleaseSuccessActivity target) {
    // The decor view is the search root, so tv_time must be somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseSuccessActivity_ViewBinding(ReleaseSuccessActivity target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ReleaseSuccessActivity target = this.target;
    // The check fails on a second call because the first call nulls target right below it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
