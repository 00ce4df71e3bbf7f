/*
 * Fills the activity's three view fields by id from a root view. unbind sets them to null and
 * rejects a second call. No click listeners are attached here; ModifyPwdTwoActivity sets tvSure's
 * listener itself.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class ModifyPwdTwoActivity_ViewBinding implements Unbinder {
  private ModifyPwdTwoActivity target;

  public ModifyPwdTwoActivity_ViewBinding(ModifyPwdTwoActivity target) {
    // The window's decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdTwoActivity_ViewBinding(ModifyPwdTwoActivity target, View source) {
    this.target = target;

    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etNextNewPwd = Utils.findRequiredViewAsType(source, R.id.et_next_new_pwd, "field 'etNextNewPwd'", EditText.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyPwdTwoActivity target = this.target;
    // Throws if unbind already ran, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPwd = null;
    target.etNextNewPwd = null;
    target.tvSure = null;
  }
}
