/*
 * Ties HistoricalFeedbackActivity's RecyclerView, empty layout and SmartRefreshLayout fields to
 * views looked up by id under a root view, and nulls them in unbind. The one-argument constructor
 * searches the whole window through its decor view.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoricalFeedbackActivity_ViewBinding implements Unbinder {
  private HistoricalFeedbackActivity target;

  @UiThread
  public HistoricalFeedbackActivity_ViewBinding(HistoricalFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoricalFeedbackActivity_ViewBinding(HistoricalFeedbackActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the root or the view has another type, so a
    // layout without all three ids fails when it is bound.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoricalFeedbackActivity target = this.target;
    // Because target is cleared right after this check, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.emptyLayout = null;
    target.slView = null;
  }
}
