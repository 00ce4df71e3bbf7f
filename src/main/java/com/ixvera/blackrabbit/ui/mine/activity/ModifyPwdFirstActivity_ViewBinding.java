/*
 * Looks up the activity's four views by id under a root view and stores them in its fields. Clicks
 * on tv_code and tv_next go to the activity's single onClick through DebouncingOnClickListener.
 * unbind undoes both steps and may be called only once.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.example.framwork.widget.PasswordInputView;

public class ModifyPwdFirstActivity_ViewBinding implements Unbinder {
  private ModifyPwdFirstActivity target;

  /**
   * The clickable views are kept here as well, so unbind can still detach their listeners after
   * the target's fields are cleared.
   */
  private View tvCodeClick;
  private View tvNextClick;

  public ModifyPwdFirstActivity_ViewBinding(ModifyPwdFirstActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdFirstActivity_ViewBinding(ModifyPwdFirstActivity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.pivView = Utils.findRequiredViewAsType(source, R.id.piv_view, "field 'pivView'", PasswordInputView.class);
    View view;
    // The view is found as a plain View first because it serves both as a field and as a click
    // source; the description names both for the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdFirstActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.pivView = null;
    target.tvCode = null;
    target.tvNext = null;

    tvCodeClick.setOnClickListener(null);
    tvCodeClick = null;
    tvNextClick.setOnClickListener(null);
    tvNextClick = null;
  }
}
