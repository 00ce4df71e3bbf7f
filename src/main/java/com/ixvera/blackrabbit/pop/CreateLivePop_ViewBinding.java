/*
 * Binds CreateLivePop's five views from its inflated content and sends every click on them to
 * CreateLivePop.onClick. Each view is looked up by id, cast to its field's type and stored in the
 * target's field. Each view is also kept in a field of this class, so unbind can detach its
 * listener after the target's fields are cleared. The listeners are DebouncingOnClickListener,
 * which drops rapid repeat clicks.
 */
package com.ixvera.blackrabbit.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class CreateLivePop_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private CreateLivePop target;

    /**
     * These five fields hold each bound view so that unbind can still reach it after the target's
     * own fields are set to null.
     */
    private View view7f09022e;
    private View view7f09025e;
    private View view7f09059b;
    private View view7f09058c;
    private View view7f090183;

    public CreateLivePop_ViewBinding(final CreateLivePop target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the id is missing from the
        // layout or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view7f09022e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every view forwards to the same onClick, which tells them apart by view id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_thumb, "field 'ivThumb' and method 'onClick'");
        target.ivThumb = Utils.castView(view, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
        view7f09025e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        view7f09059b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
        target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
        view7f09058c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onClick'");
        target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", TextView.class);
        view7f090183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateLivePop target = this.target;
        // A second call to unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.ivThumb = null;
        target.tvType = null;
        target.tvStart = null;
        target.etName = null;

        // Removing the listeners stops the views from holding references to the popup after
        // unbind.
        view7f09022e.setOnClickListener(null);
        view7f09022e = null;
        view7f09025e.setOnClickListener(null);
        view7f09025e = null;
        view7f09059b.setOnClickListener(null);
        view7f09059b = null;
        view7f09058c.setOnClickListener(null);
        view7f09058c = null;
        view7f090183.setOnClickListener(null);
        view7f090183 = null;
    }
}
