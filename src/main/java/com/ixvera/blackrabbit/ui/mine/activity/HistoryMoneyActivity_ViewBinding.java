/*
 * Connects HistoryMoneyActivity's view fields to views found by id under a root view, and routes
 * clicks on the two tab containers, ll_consumption and ll_get, to the activity's onClick. The two
 * clickable views are also kept in this object's own fields, because unbind must remove their
 * listeners after the activity's fields have been nulled. Calling unbind a second time throws.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryMoneyActivity_ViewBinding implements Unbinder {
  private HistoryMoneyActivity target;

  /**
   * Held only so unbind can detach the click listener; the activity's llConsumption field is
   * cleared separately.
   */
  private View viewLlConsumption;

  private View viewLlGet;

  @UiThread
  public HistoryMoneyActivity_ViewBinding(HistoryMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryMoneyActivity_ViewBinding(final HistoryMoneyActivity target, View source) {
    this.target = target;

    View view;
    // viewTop and the other plain View fields use findRequiredView, which needs no type cast.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", RelativeLayout.class);
    target.tvConsumption = Utils.findRequiredViewAsType(source, R.id.tv_consumption, "field 'tvConsumption'", TextView.class);
    target.viewConsumption = Utils.findRequiredView(source, R.id.view_consumption, "field 'viewConsumption'");
    // The view is looked up once as a plain View, then cast for the field and reused for the
    // listener. The description names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.ll_consumption, "field 'llConsumption' and method 'onClick'");
    target.llConsumption = Utils.castView(view, R.id.ll_consumption, "field 'llConsumption'", LinearLayout.class);
    viewLlConsumption = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a quick
    // double tap on a tab triggers only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", TextView.class);
    target.viewGet = Utils.findRequiredView(source, R.id.view_get, "field 'viewGet'");
    view = Utils.findRequiredView(source, R.id.ll_get, "field 'llGet' and method 'onClick'");
    // castView throws if ll_get is not a LinearLayout.
    target.llGet = Utils.castView(view, R.id.ll_get, "field 'llGet'", LinearLayout.class);
    viewLlGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above before any view
    // is touched.
    this.target = null;

    target.viewTop = null;
    target.ivBack = null;
    target.tlTitle = null;
    target.tvConsumption = null;
    target.viewConsumption = null;
    target.llConsumption = null;
    target.tvGet = null;
    target.viewGet = null;
    target.llGet = null;
    target.tvAllMoney = null;
    target.rvView = null;
    target.emptyLayout = null;
    target.slView = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so these
    // views no longer reach the activity.
    viewLlConsumption.setOnClickListener(null);
    viewLlConsumption = null;
    viewLlGet.setOnClickListener(null);
    viewLlGet = null;
  }
}
