/*
 * Connects SelectReleaseTypePop's annotated fields and its click handler to views in the popup's
 * content layout, and disconnects them on unbind. The constructor runs when ButterKnife.bind is
 * called on the popup. A required view that is missing from source, or is of the wrong type,
 * throws with the quoted field description. tv_cancel and tv_confirm both route clicks to
 * target.onClick, which tells them apart by view id.
 */
package com.ixvera.blackrabbit.pop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class SelectReleaseTypePop_ViewBinding implements Unbinder {
  private SelectReleaseTypePop target;

  /**
   * Kept so unbind can remove the click listener from the cancel view; view7f090510 does the same
   * for confirm.
   */
  private View view7f090504;

  private View view7f090510;

  @UiThread
  public SelectReleaseTypePop_ViewBinding(final SelectReleaseTypePop target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f090504 = view;
    // The debouncing listener drops a click that lands before the previous click's reset has run
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f090510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectReleaseTypePop target = this.target;
    // A second unbind fails here rather than clearing twice; past this point the popup's four
    // fields become null and both clickable views lose their listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.rlView = null;

    view7f090504.setOnClickListener(null);
    view7f090504 = null;
    view7f090510.setOnClickListener(null);
    view7f090510 = null;
  }
}
