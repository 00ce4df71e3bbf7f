/*
 * Connects VerifiedActivity to its layout; the activity's ButterKnife.bind(this) call creates it.
 * Each required view is found under the source root and assigned to the matching field. The four
 * clickable views also get debouncing listeners that forward to target.onClick and are kept here
 * for unbind. unbind runs once: it clears the target, the fields and those listeners.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class VerifiedActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value marks the bindings as cleared.
   */
  private VerifiedActivity target;

  /**
   * Only views with click handlers are kept, because unbind needs them to remove the listeners.
   */
  private View llCardFrontView;
  private View llCardReverseView;
  private View tvSubmitView;
  private View tvGetCodeView;

  public VerifiedActivity_ViewBinding(VerifiedActivity target) {
    // The decor view is the root, so this constructor needs the activity's content view already
    // set, which makes binding after super.onCreate a requirement.
    this(target, target.getWindow().getDecorView());
  }

  public VerifiedActivity_ViewBinding(final VerifiedActivity target, View source) {
    this.target = target;

    View view;
    // The text inputs, previews and audit-state views are plain lookups with a type check and no
    // listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.ivCardFront = Utils.findRequiredViewAsType(source, R.id.iv_card_front, "field 'ivCardFront'", ImageView.class);
    // The view is found once, then castView checks its type for the field. The same view instance
    // gets the listener, so field and listener share one lookup.
    view = Utils.findRequiredView(source, R.id.ll_card_front, "field 'llCardFront' and method 'onClick'");
    target.llCardFront = Utils.castView(view, R.id.ll_card_front, "field 'llCardFront'", LinearLayout.class);
    llCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCardReverse = Utils.findRequiredViewAsType(source, R.id.iv_card_reverse, "field 'ivCardReverse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_card_reverse, "field 'llCardReverse' and method 'onClick'");
    target.llCardReverse = Utils.castView(view, R.id.ll_card_reverse, "field 'llCardReverse'", LinearLayout.class);
    llCardReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAuditState = Utils.findRequiredViewAsType(source, R.id.tv_audit_state, "field 'tvAuditState'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.llAuditState = Utils.findRequiredViewAsType(source, R.id.ll_audit_state, "field 'llAuditState'", LinearLayout.class);
    // et_next_new_pwd fills etNextNewPwd, which the activity reads as the verification code.
    target.etNextNewPwd = Utils.findRequiredViewAsType(source, R.id.et_next_new_pwd, "field 'etNextNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Forwards to the same onClick as the other three views; the activity's switch on view id
    // tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifiedActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCode = null;
    target.tvPhone = null;
    target.ivCardFront = null;
    target.llCardFront = null;
    target.ivCardReverse = null;
    target.llCardReverse = null;
    target.tvSubmit = null;
    target.tvAuditState = null;
    target.tvReason = null;
    target.llAuditState = null;
    target.etNextNewPwd = null;
    target.tvGetCode = null;

    // Detaching the listeners drops their references to target, which the field nulling alone does
    // not do.
    llCardFrontView.setOnClickListener(null);
    llCardFrontView = null;
    llCardReverseView.setOnClickListener(null);
    llCardReverseView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
  }
}
