/*
 * Binds LiveTypePopup's title and wheel fields from a source view and routes cancel and confirm
 * clicks to onViewClicked through debouncing listeners. unbind nulls the fields, detaches both
 * listeners and may run only once.
 */
package com.ixvera.blackrabbit.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.contrarywind.view.WheelView;

public class LiveTypePopup_ViewBinding implements Unbinder {
  private LiveTypePopup target;

  /**
   * The popup has no fields for the two buttons, so they are held only here, which lets unbind
   * detach their listeners.
   */
  private View tvCancelView;

  private View tvConfirmView;

  public LiveTypePopup_ViewBinding(final LiveTypePopup target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'wheelView'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveTypePopup target = this.target;
    // A second call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wheelView = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
