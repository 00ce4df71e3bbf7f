/*
 * ButterKnife view binding for MuteLivePop. It assigns six view fields from the content view and
 * wires four of them to the popup's onClick. Each listener is a debouncing wrapper that forwards
 * the clicked view. unbind clears the popup's fields and detaches every listener; after unbind, a
 * later call throws.
 */
package com.ixvera.blackrabbit.pop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class MuteLivePop_ViewBinding implements Unbinder {
  private MuteLivePop target;

  /**
   * References to the four clickable views, kept so that unbind can remove their listeners.
   * txtTips and etNum have no listener and need none.
   */
  private View ivSelectAllViewRef;
  private View ivSelectMinuteViewRef;
  private View btnLeftViewRef;
  private View btnRightViewRef;

  public MuteLivePop_ViewBinding(final MuteLivePop target, View source) {
    this.target = target;

    View view;
    // Bound only as a field. The lookup throws IllegalStateException if the id is absent from the
    // layout.
    target.txtTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txtTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll' and method 'onClick'");
    target.ivSelectAll = Utils.castView(view, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    ivSelectAllViewRef = view;
    // Debounced, so a double tap on a toggle runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_minute, "field 'ivSelectMinute' and method 'onClick'");
    target.ivSelectMinute = Utils.castView(view, R.id.iv_select_minute, "field 'ivSelectMinute'", ImageView.class);
    ivSelectMinuteViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only binding; onClick reads its text when the right button is pressed.
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    btnLeftViewRef = view;
    // The left button and the right button share the same onClick, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    btnRightViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target acts as a guard: a second unbind finds null and throws instead of clearing fields
   * again.
   */
  @Override
  public void unbind() {
    MuteLivePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTips = null;
    target.ivSelectAll = null;
    target.ivSelectMinute = null;
    target.etNum = null;
    target.btnLeft = null;
    target.btnRight = null;

    // Removing the listeners drops the wrappers that capture target, so the views no longer keep
    // the popup reachable.
    ivSelectAllViewRef.setOnClickListener(null);
    ivSelectAllViewRef = null;
    ivSelectMinuteViewRef.setOnClickListener(null);
    ivSelectMinuteViewRef = null;
    btnLeftViewRef.setOnClickListener(null);
    btnLeftViewRef = null;
    btnRightViewRef.setOnClickListener(null);
    btnRightViewRef = null;
  }
}
