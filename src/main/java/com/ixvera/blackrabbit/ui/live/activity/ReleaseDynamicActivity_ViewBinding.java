/*
 * Binds views from a ReleaseDynamicActivity layout to the activity's fields, sends clicks on four
 * of them to its onClick method, and undoes this in unbind. The constructor looks up each id under
 * the given root and casts it to the field's type. It keeps each clickable view in a field of its
 * own so that unbind can still reach the view after the activity's field has been nulled. unbind
 * works once per binding; a second call throws because target is cleared on the first.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class ReleaseDynamicActivity_ViewBinding implements Unbinder {
  private ReleaseDynamicActivity target;

  /**
   * Holds the submit view only so unbind can clear its click listener; the other ClickView fields
   * play the same role for their views.
   */
  private View tvSubmitClickView;

  private View tvSelectTypeClickView;

  private View tvCancelClickView;

  private View ivVideoThumbClickView;

  public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target) {
    // Searches from the window's decor view, so every id below must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseDynamicActivity_ViewBinding(final ReleaseDynamicActivity target, View source) {
    this.target = target;

    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    View view;
    // findRequiredView throws if the id is absent, and the description string goes into that
    // error; the same view then serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'tvSelectType' and method 'onClick'");
    target.tvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    tvSelectTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rvList field is bound to the riv_view id, so renaming either one requires changing this
    // line.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.riv_view, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_thumb, "field 'ivVideoThumb' and method 'onClick'");
    target.ivVideoThumb = Utils.castView(view, R.id.iv_video_thumb, "field 'ivVideoThumb'", ImageView.class);
    ivVideoThumbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llVideoThumb = Utils.findRequiredViewAsType(source, R.id.ll_video_thumb, "field 'llVideoThumb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReleaseDynamicActivity target = this.target;
    // Reading target and nulling it before any other step makes a second unbind fail at this check
    // instead of working on already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.tvSubmit = null;
    target.etContent = null;
    target.tvSelectType = null;
    target.tvCancel = null;
    target.rvList = null;
    target.ivVideoThumb = null;
    target.llVideoThumb = null;

    // The listeners are removed from the kept views, because the activity's fields were already
    // nulled above.
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
    tvSelectTypeClickView.setOnClickListener(null);
    tvSelectTypeClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    ivVideoThumbClickView.setOnClickListener(null);
    ivVideoThumbClickView = null;
  }
}
