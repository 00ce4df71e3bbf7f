/*
 * Binds the activity's eleven view fields by id from a root view. Six of them also get a
 * DebouncingOnClickListener that forwards to the activity's single onClick. Those six clickable
 * views are kept in private fields so unbind can detach their listeners after it nulls the
 * target's fields. unbind may run only once.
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

public class MyMoneyActivity_ViewBinding implements Unbinder {
  private MyMoneyActivity target;

  /**
   * One reference per clickable view, used only by unbind to remove its listener.
   */
  private View ivBackClick;
  private View tvBindClick;
  private View tvWithdrawalClick;
  private View tvRechargeClick;
  private View tvHistoryClick;
  private View tvIllustrateClick;

  public MyMoneyActivity_ViewBinding(MyMoneyActivity target) {
    // Searches from the window's decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  public MyMoneyActivity_ViewBinding(MyMoneyActivity target, View source) {
    this.target = target;

    // viewTop is declared as a plain View, so no cast is needed.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    View view;
    // Each clickable view is found once, cast into its typed field, remembered for unbind, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // dispatched, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    tvBindClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", RelativeLayout.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvShowMoney = Utils.findRequiredViewAsType(source, R.id.tv_show_money, "field 'tvShowMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onClick'");
    target.tvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
    tvWithdrawalClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onClick'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    tvHistoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_illustrate, "field 'tvIllustrate' and method 'onClick'");
    target.tvIllustrate = Utils.castView(view, R.id.tv_illustrate, "field 'tvIllustrate'", TextView.class);
    tvIllustrateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyMoneyActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.viewTop = null;
    target.ivBack = null;
    target.tvBind = null;
    target.tlTitle = null;
    target.tvAllMoney = null;
    target.tvShowMoney = null;
    target.tvWithdrawal = null;
    target.tvRecharge = null;
    target.tvTip = null;
    target.tvHistory = null;
    target.tvIllustrate = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the target.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvBindClick.setOnClickListener(null);
    tvBindClick = null;
    tvWithdrawalClick.setOnClickListener(null);
    tvWithdrawalClick = null;
    tvRechargeClick.setOnClickListener(null);
    tvRechargeClick = null;
    tvHistoryClick.setOnClickListener(null);
    tvHistoryClick = null;
    tvIllustrateClick.setOnClickListener(null);
    tvIllustrateClick = null;
  }
}
