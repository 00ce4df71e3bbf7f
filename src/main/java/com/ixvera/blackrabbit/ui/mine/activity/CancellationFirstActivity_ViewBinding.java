/*
 * Butter Knife binding for CancellationFirstActivity. It fills the list, edit box and Next button
 * fields from a root view and sends debounced Next clicks to the activity's onClick. unbind nulls
 * those fields and detaches the listener, and calling it a second time throws
 * IllegalStateException.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.example.framwork.widget.CustomerRecyclerView;

public class CancellationFirstActivity_ViewBinding implements Unbinder {

    private CancellationFirstActivity target;

    private View tvNextView;

    public CancellationFirstActivity_ViewBinding(CancellationFirstActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CancellationFirstActivity_ViewBinding(final CancellationFirstActivity target, View source) {
        this.target = target;

        // Each required lookup throws if its id is not in the inflated layout, so a layout without
        // these views fails at bind time rather than later.
        target.rvReasons = Utils.findRequiredViewAsType(source, R.id.rv_reasons, "field 'rvReasons'", CustomerRecyclerView.class);
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);


        View view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);

        // Kept so that unbind can remove the listener from the button itself.
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        CancellationFirstActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvReasons = null;
        target.edtContent = null;
        target.tvNext = null;

        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
