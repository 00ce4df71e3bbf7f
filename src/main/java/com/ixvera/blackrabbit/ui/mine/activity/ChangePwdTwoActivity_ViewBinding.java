/*
 * Looks up the four input and button views of ChangePwdTwoActivity in a root view and assigns them
 * to its fields. Unbind nulls them and can run only once. No listeners are set here, because the
 * activity attaches its own click handler.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class ChangePwdTwoActivity_ViewBinding implements Unbinder {
  private ChangePwdTwoActivity target;

  public ChangePwdTwoActivity_ViewBinding(ChangePwdTwoActivity target) {
    // The window's decor view serves as the search root when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdTwoActivity_ViewBinding(ChangePwdTwoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested
    // class.
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etNextNewPwd = Utils.findRequiredViewAsType(source, R.id.et_next_new_pwd, "field 'etNextNewPwd'", EditText.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePwdTwoActivity target = this.target;
    // Calling unbind again after the target was cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNextNewPwd = null;
    target.tvSure = null;
  }
}
