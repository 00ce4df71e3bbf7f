/*
 * Connects NormalTextViewActivity's annotated fields and its back-click handler to views in the
 * inflated layout, and detaches them again on unbind. The constructor looks up each view by id and
 * fails if one is missing or has the wrong type. It keeps the back view so that unbind can clear
 * that view's listener.
 */
package com.ixvera.blackrabbit.ui.course.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class NormalTextViewActivity_ViewBinding implements Unbinder {
  private NormalTextViewActivity target;

  private View viewRlBack;

  public NormalTextViewActivity_ViewBinding(NormalTextViewActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public NormalTextViewActivity_ViewBinding(final NormalTextViewActivity target, View source) {
    this.target = target;

    View view;
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.webViMessageDetails = Utils.findRequiredViewAsType(source, R.id.webVi_message_details, "field 'webViMessageDetails'", TextView.class);
    target.view_title = Utils.findRequiredView(source, R.id.view_title, "field 'view_title'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    viewRlBack = view;
    // The debouncing listener filters out rapid repeated taps before it forwards a tap to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    NormalTextViewActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerTitle = null;
    target.webViMessageDetails = null;
    target.view_title = null;
    target.viewLine = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
