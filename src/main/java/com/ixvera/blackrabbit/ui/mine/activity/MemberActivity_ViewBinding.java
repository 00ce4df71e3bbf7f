/*
 * Fills MemberActivity's four view fields by id from a root view, each lookup required and cast to
 * the field's type; unbind clears them and detaches the target.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  public MemberActivity_ViewBinding(MemberActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MemberActivity_ViewBinding(MemberActivity target, View source) {
    this.target = target;

    target.rivHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'rivHead'", RoundedImageView.class);
    target.tvShowName = Utils.findRequiredViewAsType(source, R.id.tv_show_name, "field 'tvShowName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOpenMember = Utils.findRequiredViewAsType(source, R.id.tv_open_member, "field 'tvOpenMember'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivHead = null;
    target.tvShowName = null;
    target.tvTime = null;
    target.tvOpenMember = null;
  }
}
