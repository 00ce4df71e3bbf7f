/*
 * Connects SettingActivity to its layout. The constructor looks up each required view under the
 * source root, assigns the activity's @BindView fields, and attaches debouncing listeners that
 * forward every click to the single target.onClick. Clickable views are also kept in this object,
 * which lets unbind detach their listeners later. unbind may run only once: it drops the target,
 * nulls the activity's fields and removes each listener.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private SettingActivity target;

  /**
   * Kept separately from the activity fields so unbind can remove listeners. This is needed
   * because tv_black and tv_about have no activity field. tvClearView actually holds the rl_clear
   * view, not tv_clear.
   */
  private View tvAccountView;
  private View tvAgreementView;
  private View tvPrivacyView;
  private View tvClearView;
  private View tvLoginoutView;
  private View tvBlackView;
  private View tvAboutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in ButterKnife's error if the id is missing from the layout,
    // naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onClick'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    tvAccountView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // handling has re-enabled clicks. This keeps a quick double tap from opening two pages or
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_clear and tv_size get only field assignments. Clicks on the clear row come through
    // rl_clear below.
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear, "field 'rlClear' and method 'onClick'");
    target.rlClear = Utils.castView(view, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginout, "field 'tvLoginout' and method 'onClick'");
    target.tvLoginout = Utils.castView(view, R.id.tv_loginout, "field 'tvLoginout'", TextView.class);
    tvLoginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only binding: the view is kept here for unbind, but no field on the activity is set.
    view = Utils.findRequiredView(source, R.id.tv_black, "method 'onClick'");
    tvBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.tvAgreement = null;
    target.tvPrivacy = null;
    target.tvClear = null;
    target.tvSize = null;
    target.rlClear = null;
    target.tvLoginout = null;

    // Removing the listeners releases the anonymous listeners, which hold the activity through
    // target.
    tvAccountView.setOnClickListener(null);
    tvAccountView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvLoginoutView.setOnClickListener(null);
    tvLoginoutView = null;
    tvBlackView.setOnClickListener(null);
    tvBlackView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
  }
}
