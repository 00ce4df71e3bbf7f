/*
 * ButterKnife binder for CourseIntroduceFragment. The constructor looks up its four TextViews in
 * the inflated view and assigns them to the fragment's fields, and unbind clears them again.
 */
package com.ixvera.blackrabbit.ui.course.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class CourseIntroduceFragment_ViewBinding implements Unbinder {
  private CourseIntroduceFragment target;

  public CourseIntroduceFragment_ViewBinding(CourseIntroduceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a TextView; the quoted
    // field name appears in that error.
    target.tvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'tvLookCount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvStudy = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'tvStudy'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseIntroduceFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is why the fragment's network callbacks check each view for null before
    // use.
    target.tvLookCount = null;
    target.tvContent = null;
    target.tvStudy = null;
    target.tvTitle = null;
  }
}
