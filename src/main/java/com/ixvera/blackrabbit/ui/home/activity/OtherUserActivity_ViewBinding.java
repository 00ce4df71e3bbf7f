/*
 * Binds the views of an OtherUserActivity layout to the activity's fields and sends clicks on six
 * of them to the activity's one onClick method, which must tell them apart by the view it
 * receives. The constructor looks up each view in the given root and fails at once if one is
 * missing or has the wrong type. unbind is called once afterwards to null those fields and detach
 * the listeners.
 */
package com.ixvera.blackrabbit.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OtherUserActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private OtherUserActivity target;

  /**
   * These six fields each keep a view that got a click listener, so unbind can remove it again.
   * One of them is the more icon, which has no field on the activity.
   */
  private View view7f090298;

  private View view7f090297;

  private View view7f090227;

  private View view7f09052a;

  private View view7f090545;

  private View view7f090241;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs, or the required lookups throw.
   */
  public OtherUserActivity_ViewBinding(OtherUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherUserActivity_ViewBinding(final OtherUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field when the id is not
    // under source, so a layout missing one of these ids fails here instead of leaving a null
    // field.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.rivHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'rivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvLiveState = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'tvLiveState'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    // For clickable views, lookup and type check are split: the untyped view keeps the listener
    // and the cast one goes to the field. The quoted text names both the field and the method for
    // error messages.
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onClick'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    view7f090298 = view;
    // Every listener calls the same target.onClick. The debouncing listener drops repeated clicks
    // that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onClick'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    view7f090297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    target.llUserFollow = Utils.findRequiredViewAsType(source, R.id.ll_user_follow, "field 'llUserFollow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_state, "field 'tvFollowState' and method 'onClick'");
    target.tvFollowState = Utils.castView(view, R.id.tv_follow_state, "field 'tvFollowState'", TextView.class);
    view7f09052a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onClick'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view7f090545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    // The more icon is bound only for its click, with no field assigned.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    view7f090241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before it is cleared, so the binding already counts as
    // cleared while the fields are nulled through the local.
    OtherUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views of this layout.
    target.viewTop = null;
    target.rivHead = null;
    target.tvName = null;
    target.tvUserId = null;
    target.tvLiveState = null;
    target.tvFollow = null;
    target.llFollow = null;
    target.tvFans = null;
    target.llFans = null;
    target.tvZan = null;
    target.llZan = null;
    target.llUserFollow = null;
    target.tvFollowState = null;
    target.tvMessage = null;
    target.llUser = null;
    target.rvView = null;
    target.emptyLayout = null;
    target.slView = null;
    target.ivBack = null;
    target.tvIntroduction = null;

    // Each listener holds the activity, so it is removed before the saved view reference is
    // dropped.
    view7f090298.setOnClickListener(null);
    view7f090298 = null;
    view7f090297.setOnClickListener(null);
    view7f090297 = null;
    view7f09052a.setOnClickListener(null);
    view7f09052a = null;
    view7f090545.setOnClickListener(null);
    view7f090545 = null;
    view7f090227.setOnClickListener(null);
    view7f090227 = null;
    view7f090241.setOnClickListener(null);
    view7f090241 = null;
  }
}
