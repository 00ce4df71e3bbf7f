/*
 * ButterKnife view binding for MemberPop. The constructor looks up four views in the content view
 * and assigns them to the popup's fields. It routes clicks on the three clickable views to
 * MemberPop.onClick, and unbind later reverses all of this. It keeps its own references to the
 * clickable views so that unbind can detach their listeners after the popup's fields are cleared.
 */
package com.ixvera.blackrabbit.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class MemberPop_ViewBinding implements Unbinder {
  private MemberPop target;

  private View llBaoViewRef;
  private View llWxViewRef;
  private View tvOpenMemberViewRef;

  /**
   * findRequiredView throws IllegalStateException if a layout lacks one of these ids, so binding
   * fails at once instead of leaving a null field.
   */
  public MemberPop_ViewBinding(final MemberPop target, View source) {
    this.target = target;

    View view;
    // rvView gets no click listener, so no view reference is kept for it.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_bao, "field 'llBao' and method 'onClick'");
    target.llBao = Utils.castView(view, R.id.ll_bao, "field 'llBao'", LinearLayout.class);
    llBaoViewRef = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset has run on the main
    // thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onClick'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_member, "field 'tvOpenMember' and method 'onClick'");
    target.tvOpenMember = Utils.castView(view, R.id.tv_open_member, "field 'tvOpenMember'", TextView.class);
    tvOpenMemberViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws, because target is nulled on the first call. The popup's fields are
   * nulled so it stops holding the views, and the listeners are removed so the views stop holding
   * this binding.
   */
  @Override
  public void unbind() {
    MemberPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.llBao = null;
    target.llWx = null;
    target.tvOpenMember = null;

    llBaoViewRef.setOnClickListener(null);
    llBaoViewRef = null;
    llWxViewRef.setOnClickListener(null);
    llWxViewRef = null;
    tvOpenMemberViewRef.setOnClickListener(null);
    tvOpenMemberViewRef = null;
  }
}
