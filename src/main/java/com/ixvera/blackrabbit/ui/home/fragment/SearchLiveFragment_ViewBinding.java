/*
 * Connects SearchLiveFragment's three view fields to the views with the matching ids in the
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

public class SearchLiveFragment_ViewBinding implements Unbinder {
  private SearchLiveFragment target;

  public SearchLiveFragment_ViewBinding(SearchLiveFragment target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchLiveFragment target = this.target;
    // unbind works once. The first call clears target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these is what makes the fragment's null checks in its response handler skip view
    // updates afterwards.
    target.rvView = null;
    target.emptyLayout = null;
    target.slView = null;
  }
}
