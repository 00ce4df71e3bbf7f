/*
 * Butter Knife binding for CancellationActivity. It looks up each annotated view by id inside a
 * root view, casts it to the declared type and stores it in the activity's fields. It also routes
 * clicks on the apply button to the activity's onClick through a debouncing listener. The
 * one-argument constructor binds against the window's decor view. unbind clears every field and
 * the listener, and calling it a second time throws IllegalStateException.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.widget.TopProgressWebView;

public class CancellationActivity_ViewBinding implements Unbinder {

    private CancellationActivity target;

    /**
     * Kept so that unbind can detach the click listener after the activity's own field has been
     * nulled.
     */
    private View tvWriteApplyView;

    public CancellationActivity_ViewBinding(CancellationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CancellationActivity_ViewBinding(final CancellationActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout. Its description string
        // names both the field and the method that depend on that view.
        View view = Utils.findRequiredView(source, R.id.tv_write_apply, "field 'tvWriteApply' and method 'onClick'");
        target.tvWriteApply = Utils.castView(view, R.id.tv_write_apply, "field 'tvWriteApply'", TextView.class);

        tvWriteApplyView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        target.llApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
        target.llDeal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'llDeal'", LinearLayout.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", TopProgressWebView.class);
        target.ivShowImg = Utils.findRequiredViewAsType(source, R.id.iv_show_img, "field 'ivShowImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        CancellationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first is what makes a second unbind call throw instead of clearing the
        // fields again.
        this.target = null;

        target.tvWriteApply = null;
        target.llApply = null;
        target.llDeal = null;
        target.tvStatus = null;
        target.tvReason = null;
        target.webview = null;
        target.ivShowImg = null;

        tvWriteApplyView.setOnClickListener(null);
        tvWriteApplyView = null;
    }
}
