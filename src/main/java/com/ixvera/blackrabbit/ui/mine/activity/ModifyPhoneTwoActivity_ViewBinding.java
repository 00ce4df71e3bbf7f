/*
 * Finds ModifyPhoneTwoActivity's two buttons and two text fields, and sends clicks on tv_get_code
 * and tv_sure to its onClick through debouncing listeners. Lookups default to the window's decor
 * view and throw if an id is missing or has another type. unbind clears the four fields, then
 * detaches both listeners, and may run only once.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class ModifyPhoneTwoActivity_ViewBinding implements Unbinder {
  private ModifyPhoneTwoActivity target;

  private View tvGetCodeView;

  private View tvSureView;

  public ModifyPhoneTwoActivity_ViewBinding(ModifyPhoneTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneTwoActivity_ViewBinding(final ModifyPhoneTwoActivity target, View source) {
    this.target = target;

    View view;
    // The clickable views are looked up with findRequiredView so the same view both fills the
    // field and receives the listener. The error text names the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit fields are bound by type only and get no listener, so they need no extra field for
    // unbind.
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etNextNewPwd = Utils.findRequiredViewAsType(source, R.id.et_next_new_pwd, "field 'etNextNewPwd'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifyPhoneTwoActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetCode = null;
    target.tvSure = null;
    target.etNewPwd = null;
    target.etNextNewPwd = null;

    // Detaching the listeners drops the reference each one holds to the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
