/*
 * Connects SelectWheelPopup's title and wheel fields and its cancel and confirm clicks to views in
 * the content layout, and undoes this on unbind. Cancel and confirm are looked up only for their
 * clicks, are not stored on the popup, and both call onViewClicked. A missing required view or a
 * wrong type throws with the quoted description.
 */
package com.ixvera.blackrabbit.pop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.contrarywind.view.WheelView;

public class SelectWheelPopup_ViewBinding implements Unbinder {
  private SelectWheelPopup target;

  private View view7f090504;

  private View view7f090510;

  @UiThread
  public SelectWheelPopup_ViewBinding(final SelectWheelPopup target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'wheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f090504 = view;
    // Clicks go through a debouncing listener, which drops a click that arrives before the
    // previous click's reset has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view7f090510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWheelPopup target = this.target;
    // Calling unbind twice throws rather than clearing twice; after it, the popup's title and
    // wheel fields are null and both views lose their listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wheelView = null;

    view7f090504.setOnClickListener(null);
    view7f090504 = null;
    view7f090510.setOnClickListener(null);
    view7f090510 = null;
  }
}
