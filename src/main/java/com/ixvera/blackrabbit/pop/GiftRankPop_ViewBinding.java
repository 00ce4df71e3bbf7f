/*
 * Binds GiftRankPop's list, empty layout and refresh layout from its content view, finding each by
 * id and casting it to the field's type. unbind clears those fields and throws if called a second
 * time.
 */
package com.ixvera.blackrabbit.pop;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GiftRankPop_ViewBinding implements Unbinder {
    private GiftRankPop target;

    public GiftRankPop_ViewBinding(GiftRankPop target, View source) {
        this.target = target;

        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GiftRankPop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call fail at the check above.
        this.target = null;

        target.rvView = null;
        target.emptyLayout = null;
        target.slView = null;
    }
}
