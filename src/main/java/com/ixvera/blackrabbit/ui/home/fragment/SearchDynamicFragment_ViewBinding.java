/*
 * Connects SearchDynamicFragment's three view fields to the views with the matching ids in the
 * inflated layout, and clears them again in unbind. findRequiredViewAsType throws if an id is
 * missing or the view has another type, and the field name string appears in that error.
 */
package com.ixvera.blackrabbit.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchDynamicFragment_ViewBinding implements Unbinder {
  private SearchDynamicFragment target;

  public SearchDynamicFragment_ViewBinding(SearchDynamicFragment target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchDynamicFragment target = this.target;
    // unbind works once. It clears target first, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null until a new binding is made.
    target.rvView = null;
    target.emptyLayout = null;
    target.slView = null;
  }
}
