/*
 * Binds the five views of a FeedbackActivity layout into the activity's fields and wires the
 * submit text to its onClick(); unbind() undoes both. Each view is looked up by id in the given
 * root and cast to its field's type, with an exception when it is missing or has another type.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.example.framwork.widget.selectgvimage.CustomSelectImageView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept so unbind() can remove the submit listener after the activity's field has been nulled.
   */
  private View tvSubmitView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", CustomSelectImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap on submit starts one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // target is cleared on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.edtContent = null;
    target.ivSelect = null;
    target.tvSubmit = null;
    target.edtPhone = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
