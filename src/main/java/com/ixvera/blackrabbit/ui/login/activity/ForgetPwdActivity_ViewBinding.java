/*
 * Binds ForgetPwdActivity's view fields and its one onClick handler to views found under a root
 * view, and undoes that on unbind. The constructor looks up each view by id and casts it to the
 * field's type. It attaches a debouncing listener to the four clickable views (code, watch, sure,
 * back), and each listener forwards to target.onClick. It also keeps those clickable views in its
 * own fields, so unbind can detach their listeners after clearing the target's fields.
 */
package com.ixvera.blackrabbit.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

/**
 * Wires ForgetPwdActivity's fields and click handlers to views under the given root. unbind clears
 * them again.
 */
public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View viewTvCode;

  private View viewIvWatch;

  private View viewTvSure;

  private View viewButtonBack;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Binds against the activity window's decor view, so the activity's content must already be
    // set, or the required lookups fail with an exception naming the missing field.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.ivLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'ivLogin'", ImageView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    // Kept here rather than read back from target.tvCode, because unbind nulls the target's fields
    // before it detaches the listeners.
    viewTvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.rlytCode = Utils.findRequiredViewAsType(source, R.id.rlyt_code, "field 'rlytCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_watch, "field 'ivWatch' and method 'onClick'");
    target.ivWatch = Utils.castView(view, R.id.iv_watch, "field 'ivWatch'", ImageView.class);
    viewIvWatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.rlytPwd = Utils.findRequiredViewAsType(source, R.id.rlyt_pwd, "field 'rlytPwd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // button_back has no field on the target, so this reference is the only handle unbind has for
    // removing its listener.
    view = Utils.findRequiredView(source, R.id.button_back, "method 'onClick'");
    viewButtonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // The target field doubles as the bound flag, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.ivLogin = null;
    target.edtPhone = null;
    target.tvCode = null;
    target.edtCode = null;
    target.rlytCode = null;
    target.ivWatch = null;
    target.edtPwd = null;
    target.rlytPwd = null;
    target.tvSure = null;

    // Removing each listener drops its captured reference to target, so a view that outlives the
    // activity no longer holds it.
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewIvWatch.setOnClickListener(null);
    viewIvWatch = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewButtonBack.setOnClickListener(null);
    viewButtonBack = null;
  }
}
