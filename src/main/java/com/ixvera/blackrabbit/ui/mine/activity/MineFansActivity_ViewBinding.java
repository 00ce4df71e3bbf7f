/*
 * Connects the list, empty layout and refresh layout of MineFansActivity to its fields by view id,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view.
 * Each lookup throws an exception naming the field if the id is missing or the view is of another
 * type.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFansActivity_ViewBinding implements Unbinder {
  private MineFansActivity target;

  public MineFansActivity_ViewBinding(MineFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineFansActivity_ViewBinding(MineFansActivity target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineFansActivity target = this.target;
    // unbind may run only once; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.emptyLayout = null;
    target.slView = null;
  }
}
