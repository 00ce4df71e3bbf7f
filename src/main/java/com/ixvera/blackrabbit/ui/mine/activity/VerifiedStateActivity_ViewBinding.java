/*
 * Connects each view field of VerifiedStateActivity to its view in the inflated layout and clears
 * those fields again, following ButterKnife's Unbinder contract.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class VerifiedStateActivity_ViewBinding implements Unbinder {
  private VerifiedStateActivity target;

  public VerifiedStateActivity_ViewBinding(VerifiedStateActivity target) {
    // Uses the activity window's decor view as the search root, so every id below must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public VerifiedStateActivity_ViewBinding(VerifiedStateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a mismatch with these ids shows up when the activity binds.
    target.ivStateImg = Utils.findRequiredViewAsType(source, R.id.iv_state_img, "field 'ivStateImg'", ImageView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.llWaitState = Utils.findRequiredViewAsType(source, R.id.ll_wait_state, "field 'llWaitState'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.llSuccessState = Utils.findRequiredViewAsType(source, R.id.ll_success_state, "field 'llSuccessState'", LinearLayout.class);
    target.tvShowState = Utils.findRequiredViewAsType(source, R.id.tv_show_state, "field 'tvShowState'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifiedStateActivity target = this.target;
    // A second unbind is an error rather than a no-op, because target was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any later use of these
    // fields in the activity then fails with a NullPointerException.
    target.ivStateImg = null;
    target.tvReason = null;
    target.tvSubmit = null;
    target.llWaitState = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvCode = null;
    target.llSuccessState = null;
    target.tvShowState = null;
  }
}
