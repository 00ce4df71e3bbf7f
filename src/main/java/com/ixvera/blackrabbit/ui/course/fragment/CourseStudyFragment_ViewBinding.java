/*
 * Wires the fragment's study button and chapter list from the fragment's root view, and routes the
 * button's clicks to the fragment's onClick through a debouncing listener; unbind undoes both and
 * may run only once.
 */
package com.ixvera.blackrabbit.ui.course.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

/**
 * Binds the study button (and its click) and the chapter list from the fragment root.
 */
public class CourseStudyFragment_ViewBinding implements Unbinder {
  private CourseStudyFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's own field is cleared.
   */
  private View viewTvStudy;

  public CourseStudyFragment_ViewBinding(final CourseStudyFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the layout has no tv_study, so a layout change fails at bind time instead of
    // later.
    view = Utils.findRequiredView(source, R.id.tv_study, "field 'tvStudy' and method 'onClick'");
    target.tvStudy = Utils.castView(view, R.id.tv_study, "field 'tvStudy'", TextView.class);
    viewTvStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseStudyFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudy = null;
    target.rvView = null;

    viewTvStudy.setOnClickListener(null);
    viewTvStudy = null;
  }
}
