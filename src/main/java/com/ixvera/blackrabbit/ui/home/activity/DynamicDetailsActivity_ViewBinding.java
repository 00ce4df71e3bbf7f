/*
 * Fills DynamicDetailsActivity's view fields from the window it shows. Each view is looked up by
 * id and cast to the field's type. Six of them also get a debouncing click listener that forwards
 * to the activity's single onClick. The listened views are kept here as well, so unbind can null
 * the activity's fields, detach the listeners and refuse a second call. Binding must finish before
 * the activity touches any of these fields.
 */
package com.ixvera.blackrabbit.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.framwork.banner.SimpleImageBanner;
import com.ixvera.blackrabbit.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.wight.NineGridTestLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

/**
 * Binds DynamicDetailsActivity's views (written by hand in ButterKnife's generated form) and sends
 * clicks on its six clickable views to target.onClick.
 */
public class DynamicDetailsActivity_ViewBinding implements Unbinder {
  private DynamicDetailsActivity target;

  /**
   * Each clickable view is also held here, so unbind can still remove its listener after the
   * activity's fields are nulled.
   */
  private View viewImgBack;

  private View viewRivHead;

  private View viewTvFollow;

  private View viewEtContent;

  private View viewLlShape;

  private View viewLlCollect;

  @UiThread
  public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target) {
    // An activity binds against its window's decor view, so every id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailsActivity_ViewBinding(final DynamicDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent, so
    // every view listed here must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share this one handler, so target.onClick has to tell them apart
        // by the view it receives.
        target.onClick(v);
      }
    });
    // findRequiredViewAsType also casts, so a view of another class under this id throws instead
    // of being assigned.
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleImageBanner.class);
    target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'superVodPlayerView'", SuperPlayerView.class);
    view = Utils.findRequiredView(source, R.id.riv_head, "field 'rivHead' and method 'onClick'");
    target.rivHead = Utils.castView(view, R.id.riv_head, "field 'rivHead'", RoundedImageView.class);
    viewRivHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    viewTvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ngvView = Utils.findRequiredViewAsType(source, R.id.ngv_view, "field 'ngvView'", NineGridTestLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // viewLine and viewTop are kept as plain View with no cast, so any view class fits under those
    // ids.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvPingTotal = Utils.findRequiredViewAsType(source, R.id.tv_ping_total, "field 'tvPingTotal'", TextView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onClick'");
    // Bound as TextView, which any TextView subclass the layout uses satisfies; it receives clicks
    // like the buttons.
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", TextView.class);
    viewEtContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shape, "field 'llShape' and method 'onClick'");
    target.llShape = Utils.castView(view, R.id.ll_shape, "field 'llShape'", LinearLayout.class);
    viewLlShape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onClick'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The icons, counts and layouts from here on are bound for display only; none gets a click
    // listener.
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.ivShape = Utils.findRequiredViewAsType(source, R.id.iv_shape, "field 'ivShape'", ImageView.class);
    target.llCommit = Utils.findRequiredViewAsType(source, R.id.ll_commit, "field 'llCommit'", LinearLayout.class);
    target.llBottomSend = Utils.findRequiredViewAsType(source, R.id.ll_bottom_send, "field 'llBottomSend'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.tvShapeCount = Utils.findRequiredViewAsType(source, R.id.tv_shape_count, "field 'tvShapeCount'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    // The refresh layout is bound last; a missing id anywhere above throws before this point and
    // leaves the activity partly bound.
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views; code that reads them after
    // unbind gets null.
    target.imgBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.banner = null;
    target.superVodPlayerView = null;
    target.rivHead = null;
    target.tvName = null;
    target.tvFollow = null;
    target.tvContent = null;
    target.ngvView = null;
    target.tvTime = null;
    target.llTop = null;
    target.viewLine = null;
    target.tvPingTotal = null;
    target.rvView = null;
    target.emptyLayout = null;
    target.etContent = null;
    target.llShape = null;
    target.llCollect = null;
    target.ivCollect = null;
    target.ivShape = null;
    target.llCommit = null;
    target.llBottomSend = null;
    target.llBottom = null;
    target.viewTop = null;
    target.rlBack = null;
    target.llytTitle = null;
    target.rlVideo = null;
    target.tvShapeCount = null;
    target.tvCollectCount = null;
    target.slView = null;

    // Removing the listeners lets go of the anonymous listeners, each of which holds the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRivHead.setOnClickListener(null);
    viewRivHead = null;
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
    viewEtContent.setOnClickListener(null);
    viewEtContent = null;
    viewLlShape.setOnClickListener(null);
    viewLlShape = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
  }
}
