/*
 * Butter Knife binding for CancellationSecondActivity. It fills the Continue and Back fields and
 * attaches a debounced listener to each button; both listeners call the same onClick(View) and
 * pass the clicked view, so the activity branches on its id. unbind nulls the fields and detaches
 * both listeners, and calling it a second time throws IllegalStateException.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class CancellationSecondActivity_ViewBinding implements Unbinder {

    private CancellationSecondActivity target;

    private View tvContinueView;
    private View tvBackView;

    public CancellationSecondActivity_ViewBinding(CancellationSecondActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CancellationSecondActivity_ViewBinding(final CancellationSecondActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onClick'");
        target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);

        tvContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view p0 rather than a fixed one is what lets the shared
                // handler tell the two buttons apart.
                target.onClick(p0);
            }
        });


        // Looked up separately from Continue; if either id is missing from the layout, binding
        // throws.
        View view2 = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
        target.tvBack = Utils.castView(view2, R.id.tv_back, "field 'tvBack'", TextView.class);

        tvBackView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CancellationSecondActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvContinue = null;
        target.tvBack = null;

        // Each stored view has its listener removed so the buttons no longer call into an activity
        // whose fields are already null.
        tvContinueView.setOnClickListener(null);
        tvContinueView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
