/*
 * Looks up the four views that LiveGiftActivity uses by their layout ids and stores them in its
 * fields. unbind sets those fields to null and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveGiftActivity_ViewBinding implements Unbinder {
  private LiveGiftActivity target;

  public LiveGiftActivity_ViewBinding(LiveGiftActivity target) {
    // The decor view is the window's root, so this constructor finds the views only after the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public LiveGiftActivity_ViewBinding(LiveGiftActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, so the
    // layout must contain all four views.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.emptyLayout = null;
    target.slView = null;
    target.tvMoney = null;
  }
}
