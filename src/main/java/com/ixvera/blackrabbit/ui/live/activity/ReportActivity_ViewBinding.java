/*
 * Binds ReportActivity's views to its fields and sends clicks on the submit text and the back
 * button to onClickView, which tells them apart by view id. The two clickable views are kept in
 * fields of their own so unbind can detach their listeners after nulling the activity's fields.
 * unbind works once; target is cleared on the first call, so a second call throws.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.example.framwork.widget.selectgvimage.CustomSelectImageView;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View tvSubmitClickView;

  /**
   * The back button has no activity field, so this reference is the only way unbind can reach it.
   */
  private View imgBackClickView;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the decor view as the search root, so every bound id must exist in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", CustomSelectImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClickView'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    // The debouncing listener lets rapid taps on submit reach onClickView once, which avoids
    // starting a second upload from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    // Only a click is bound for img_back, so its view is kept here and no activity field is set.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickView'");
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // The first call nulls target right below, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.edtContent = null;
    target.ivSelect = null;
    target.tvSubmit = null;
    target.centerTitle = null;

    // The listeners are cleared through the kept views, because the activity's own fields are
    // already null.
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
  }
}
