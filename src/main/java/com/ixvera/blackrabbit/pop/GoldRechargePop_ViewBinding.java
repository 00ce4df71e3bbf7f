/*
 * Connects GoldRechargePop's view fields and click handling to a source view, and undoes that
 * connection. The constructor looks up each required view by id, casts it and assigns it to the
 * popup's package-visible fields. Three of the views forward clicks to the popup's onClick through
 * a debouncing listener. unbind clears the fields and listeners and may be called only once.
 */
package com.ixvera.blackrabbit.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class GoldRechargePop_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null marks the bindings as already cleared.
   */
  private GoldRechargePop target;

  /**
   * Each clickable view is also held here, so unbind can detach its listener after the popup's own
   * fields have been nulled.
   */
  private View llBaoView;

  private View llWxView;

  private View tvOpenMemberView;

  public GoldRechargePop_ViewBinding(final GoldRechargePop target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_bao, "field 'llBao' and method 'onClick'");
    target.llBao = Utils.castView(view, R.id.ll_bao, "field 'llBao'", LinearLayout.class);
    llBaoView = view;
    // The debouncing wrapper filters rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onClick'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_member, "field 'tvOpenMember' and method 'onClick'");
    target.tvOpenMember = Utils.castView(view, R.id.tv_open_member, "field 'tvOpenMember'", TextView.class);
    tvOpenMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    GoldRechargePop target = this.target;
    // A second unbind fails here rather than dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.llBao = null;
    target.llWx = null;
    target.tvOpenMember = null;
    target.tvMoney = null;

    llBaoView.setOnClickListener(null);
    llBaoView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    tvOpenMemberView.setOnClickListener(null);
    tvOpenMemberView = null;
  }
}
