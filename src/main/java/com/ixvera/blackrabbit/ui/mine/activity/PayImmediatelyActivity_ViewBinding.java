/*
 * Connects PayImmediatelyActivity's fields to views found by id in a root view. It routes clicks
 * on the two payment rows, the pay button and left_res to the activity's onClick. Each lookup is
 * required, so a layout lacking any of these ids fails during binding. unbind reverses this: it
 * clears the fields, detaches the four listeners and drops its own references so the views no
 * longer call into the activity.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class PayImmediatelyActivity_ViewBinding implements Unbinder {
  private PayImmediatelyActivity target;

  private View rlWxpayView;
  private View rlAlipayView;
  private View tvWithdrawView;
  /**
   * These views are kept only so unbind can detach the listeners attached here.
   */
  private View leftResView;

  public PayImmediatelyActivity_ViewBinding(PayImmediatelyActivity target) {
    // Binds against the window's decor view, so it works only after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public PayImmediatelyActivity_ViewBinding(final PayImmediatelyActivity target, View source) {
    this.target = target;

    View view;
    target.ivWxpay = Utils.findRequiredViewAsType(source, R.id.iv_wxpay, "field 'ivWxpay'", ImageView.class);
    target.ivWxpaySelector = Utils.findRequiredViewAsType(source, R.id.iv_wxpay_selector, "field 'ivWxpaySelector'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wxpay, "field 'rlWxpay' and method 'onClick'");
    target.rlWxpay = Utils.castView(view, R.id.rl_wxpay, "field 'rlWxpay'", RelativeLayout.class);
    rlWxpayView = view;
    // DebouncingOnClickListener drops a repeat click delivered before the previous one has been
    // handled; this happens before target.onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.ivAlipaySelector = Utils.findRequiredViewAsType(source, R.id.iv_alipay_selector, "field 'ivAlipaySelector'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onClick'");
    target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    rlAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    // left_res binds only a method, so its view is looked up but stored in no activity field.
    view = Utils.findRequiredView(source, R.id.left_res, "method 'onClick'");
    leftResView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayImmediatelyActivity target = this.target;
    // A second unbind call throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWxpay = null;
    target.ivWxpaySelector = null;
    target.rlWxpay = null;
    target.ivAlipay = null;
    target.ivAlipaySelector = null;
    target.rlAlipay = null;
    target.tvWithdraw = null;
    target.tvMoney = null;
    target.tvCountdown = null;

    // Listeners are removed before the references are dropped, so no view keeps a listener that
    // calls back into the activity.
    rlWxpayView.setOnClickListener(null);
    rlWxpayView = null;
    rlAlipayView.setOnClickListener(null);
    rlAlipayView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    leftResView.setOnClickListener(null);
    leftResView = null;
  }
}
