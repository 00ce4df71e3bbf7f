/*
 * Butter Knife binding for ChangeNameActivity. It fills only the name edit box and sets up no
 * click handlers, so unbind only nulls that field. A second unbind call throws
 * IllegalStateException.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class ChangeNameActivity_ViewBinding implements Unbinder {

    private ChangeNameActivity target;

    public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangeNameActivity_ViewBinding(ChangeNameActivity target, View source) {
        this.target = target;

        // Throws at bind time if the layout has no et_name view.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);

    }

    @Override
    public void unbind() {
        ChangeNameActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail instead of running twice.
        this.target = null;

        target.etName = null;

    }
}
