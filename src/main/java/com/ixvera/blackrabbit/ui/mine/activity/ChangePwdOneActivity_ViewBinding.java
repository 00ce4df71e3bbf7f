/*
 * Binds the two text views of ChangePwdOneActivity from a root view and sends clicks on both to
 * the activity's single onClick method. The constructor wires the fields and listeners, and unbind
 * reverses that wiring once.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class ChangePwdOneActivity_ViewBinding implements Unbinder {
  private ChangePwdOneActivity target;

  /**
   * Each clicked view is kept here only so that unbind can remove its listener after the
   * activity's fields are cleared.
   */
  private View viewChangePwd;

  private View viewChangePwdPhone;

  public ChangePwdOneActivity_ViewBinding(ChangePwdOneActivity target) {
    // With no explicit root, the activity window's decor view is used, so the ids are searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdOneActivity_ViewBinding(final ChangePwdOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The quoted text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.tv_change_pwd, "field 'tvChangePwd' and method 'onClick'");
    target.tvChangePwd = Utils.castView(view, R.id.tv_change_pwd, "field 'tvChangePwd'", TextView.class);
    viewChangePwd = view;
    // DebouncingOnClickListener drops a click that follows too closely on another, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pwd_phone, "field 'tvChangePwdPhone' and method 'onClick'");
    target.tvChangePwdPhone = Utils.castView(view, R.id.tv_change_pwd_phone, "field 'tvChangePwdPhone'", TextView.class);
    viewChangePwdPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdOneActivity target = this.target;
    // A second unbind call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangePwd = null;
    target.tvChangePwdPhone = null;

    viewChangePwd.setOnClickListener(null);
    viewChangePwd = null;
    viewChangePwdPhone.setOnClickListener(null);
    viewChangePwdPhone = null;
  }
}
