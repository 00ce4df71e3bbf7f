/*
 * Finds the signature input and counter views of ChangeSignatureActivity in a root view and
 * assigns them to its fields. Unbind nulls them again and can run only once.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class ChangeSignatureActivity_ViewBinding implements Unbinder {
  private ChangeSignatureActivity target;

  public ChangeSignatureActivity_ViewBinding(ChangeSignatureActivity target) {
    // The activity's decor view is the root that the ids are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeSignatureActivity_ViewBinding(ChangeSignatureActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type.
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeSignatureActivity target = this.target;
    // unbind throws when called after the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSignature = null;
    target.tvCount = null;
  }
}
