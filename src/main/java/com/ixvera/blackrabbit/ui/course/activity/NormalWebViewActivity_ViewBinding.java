/*
 * Wires NormalWebViewActivity's annotated fields and back-click handler to the views of its
 * layout, and undoes this on unbind. The web view field is looked up as TopProgressWebView, so the
 * layout must hold that type under webVi_message_details or the lookup fails.
 */
package com.ixvera.blackrabbit.ui.course.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.widget.TopProgressWebView;

public class NormalWebViewActivity_ViewBinding implements Unbinder {
  private NormalWebViewActivity target;

  private View viewRlBack;

  public NormalWebViewActivity_ViewBinding(NormalWebViewActivity target) {
    // Binds using the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public NormalWebViewActivity_ViewBinding(final NormalWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.webViMessageDetails = Utils.findRequiredViewAsType(source, R.id.webVi_message_details, "field 'webViMessageDetails'", TopProgressWebView.class);
    target.view_title = Utils.findRequiredView(source, R.id.view_title, "field 'view_title'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The back view is kept in a field because unbind must later remove its click listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    NormalWebViewActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerTitle = null;
    // Clearing these references means the activity no longer points at the views once unbinding is
    // done.
    target.webViMessageDetails = null;
    target.view_title = null;
    target.viewLine = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
