/*
 * ButterKnife binding for PullBackPopup, which binds no fields. It only attaches debouncing click
 * listeners to two rows, routing them to onClickView, and it keeps their views so unbind can
 * detach the listeners.
 */
package com.ixvera.blackrabbit.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class PullBackPopup_ViewBinding implements Unbinder {
  private PullBackPopup target;

  private View llPullBackViewRef;
  private View llReportViewRef;

  public PullBackPopup_ViewBinding(final PullBackPopup target, View source) {
    this.target = target;

    View view;
    // Looked up only to receive a listener; the popup keeps no field for this row. The lookup
    // throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_pull_back, "method 'onClickView'");
    llPullBackViewRef = view;
    // The debounce drops repeat clicks until the main thread has handled the reset, so the row
    // calls onPullBack once per double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'onClickView'");
    llReportViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Throws on a second call. Otherwise it removes both listeners, which releases the wrappers that
   * capture target.
   */
  @Override
  public void unbind() {
    PullBackPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    llPullBackViewRef.setOnClickListener(null);
    llPullBackViewRef = null;
    llReportViewRef.setOnClickListener(null);
    llReportViewRef = null;
  }
}
