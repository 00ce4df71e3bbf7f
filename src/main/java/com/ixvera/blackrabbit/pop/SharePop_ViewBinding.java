/*
 * Connects SharePop's three share TextViews and the report view to its content layout, routes all
 * four clicks to SharePop.onClick, and undoes this on unbind. tv_report is looked up only for its
 * click, so it has no field on the popup. Each lookup throws if the view is missing or of another
 * type, naming the field or method in the message.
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

public class SharePop_ViewBinding implements Unbinder {
  private SharePop target;

  /**
   * Each of the four view fields holds one clickable view so that unbind can detach its listener.
   */
  private View view7f090581;

  private View view7f09057f;

  private View view7f090580;

  private View view7f090571;

  @UiThread
  public SharePop_ViewBinding(final SharePop target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_share_wx, "field 'tvShareWx' and method 'onClick'");
    target.tvShareWx = Utils.castView(view, R.id.tv_share_wx, "field 'tvShareWx'", TextView.class);
    view7f090581 = view;
    // A debouncing listener drops a click that arrives before the previous click's reset has run
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_circle, "field 'tvShareCircle' and method 'onClick'");
    target.tvShareCircle = Utils.castView(view, R.id.tv_share_circle, "field 'tvShareCircle'", TextView.class);
    view7f09057f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "field 'tvShareQq' and method 'onClick'");
    target.tvShareQq = Utils.castView(view, R.id.tv_share_qq, "field 'tvShareQq'", TextView.class);
    view7f090580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
    view7f090571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePop target = this.target;
    // A second unbind throws. Otherwise the popup's three fields are nulled and each of the four
    // views loses its listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShareWx = null;
    target.tvShareCircle = null;
    target.tvShareQq = null;

    view7f090581.setOnClickListener(null);
    view7f090581 = null;
    view7f09057f.setOnClickListener(null);
    view7f09057f = null;
    view7f090580.setOnClickListener(null);
    view7f090580 = null;
    view7f090571.setOnClickListener(null);
    view7f090571 = null;
  }
}
