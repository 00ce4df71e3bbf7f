/*
 * Finds the four views of ModifyPhoneFirstActivity and sends clicks on tv_code and tv_next to its
 * onClick. It uses DebouncingOnClickListener, which drops a click that comes right after another.
 * The two clickable views are also kept in their own fields, so unbind can still remove their
 * listeners after the target's fields are cleared. Lookups default to the window's decor view and
 * throw if an id is missing or has the wrong type.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.example.framwork.widget.PasswordInputView;

public class ModifyPhoneFirstActivity_ViewBinding implements Unbinder {
  private ModifyPhoneFirstActivity target;

  private View tvCodeView;

  private View tvNextView;

  public ModifyPhoneFirstActivity_ViewBinding(ModifyPhoneFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneFirstActivity_ViewBinding(final ModifyPhoneFirstActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.pivView = Utils.findRequiredViewAsType(source, R.id.piv_view, "field 'pivView'", PasswordInputView.class);
    // findRequiredView followed by castView lets one lookup both fill the field and receive the
    // listener. The error text names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneFirstActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.pivView = null;
    target.tvCode = null;
    target.tvNext = null;

    // Removing the listeners drops the reference each anonymous listener holds to the activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
