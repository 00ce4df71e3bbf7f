/*
 * Runs once from a fragment's inflated root. Each id is looked up in source, cast and stored into
 * the fragment's fields; nine of them also get a debounced listener and a copy in this binder's
 * own fields. Every listener sends the clicked view to the same target.onClick, which therefore
 * has to tell the buttons apart by the view's id. unbind undoes both halves and may run only once;
 * a second call throws.
 */
package com.ixvera.blackrabbit.ui.live;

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

import cn.qssq666.giftmodule.periscope.GiftAnimLayout;

import com.ixvera.blackrabbit.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Binds LookLiveFragment's views by id and routes the clicks of its nine buttons to onClick
 * (debounced). A missing view or a wrong type throws during binding.
 */
public class LookLiveFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, which is how a repeated call is detected.
   */
  private LookLiveFragment target;
  /**
   * Each of these nine fields holds a view that got a click listener. unbind can then remove the
   * listener without going through the fragment's fields, which it has already nulled.
   */
  private View rivHeadView;
  private View rivLiveViewView;
  private View tvFollowView;
  private View etContentView;
  private View tvShareView;
  private View ivCloseView;
  private View tvMaiView;
  private View tvGiftView;
  private View tvGiftRankView;

  /**
   * source must be the root that contains every id below. Binding stops at the first id that is
   * missing or has the wrong type, leaving the fields before it set and the rest untouched.
   */
  @UiThread
  public LookLiveFragment_ViewBinding(final LookLiveFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, then cast, stored and given its listener.
    View view;
    // The text names the field and the method; it goes into the exception message when riv_head is
    // absent.
    view = Utils.findRequiredView(source, R.id.riv_head, "field 'rivHead' and method 'onClick'");
    target.rivHead = Utils.castView(view, R.id.riv_head, "field 'rivHead'", RoundedImageView.class);
    rivHeadView = view;
    // After one click, ButterKnife's DebouncingOnClickListener drops further clicks on any
    // debounced view until the main thread runs its re-enabling post, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the constructor's final parameter, not this.target, so the listener keeps
        // the fragment reachable until unbind removes it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_live_view, "field 'rivLiveView' and method 'onClick'");
    target.rivLiveView = Utils.castView(view, R.id.riv_live_view, "field 'rivLiveView'", RoundedImageView.class);
    rivLiveViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call; this binder keeps nothing of
    // them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlvUserPhoto = Utils.findRequiredViewAsType(source, R.id.rlv_user_photo, "field 'rlvUserPhoto'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    // etContent is bound as a TextView and is clicked like a button; its taps go to the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onClick'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", TextView.class);
    etContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    target.llytUserList = Utils.findRequiredViewAsType(source, R.id.llyt_user_list, "field 'llytUserList'", LinearLayout.class);
    // The field name and the id differ here (mRvSeat, rl_mai), so renaming either one means
    // changing this line too.
    target.mRvSeat = Utils.findRequiredViewAsType(source, R.id.rl_mai, "field 'mRvSeat'", RecyclerView.class);
    // viewTop is kept as a plain View, so no type check is made.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.tvLiveTip = Utils.findRequiredViewAsType(source, R.id.tv_live_tip, "field 'tvLiveTip'", TextView.class);
    target.llOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mai, "field 'tvMai' and method 'onClick'");
    target.tvMai = Utils.castView(view, R.id.tv_mai, "field 'tvMai'", TextView.class);
    tvMaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gift, "field 'tvGift' and method 'onClick'");
    target.tvGift = Utils.castView(view, R.id.tv_gift, "field 'tvGift'", TextView.class);
    tvGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gift_rank, "field 'tvGiftRank' and method 'onClick'");
    target.tvGiftRank = Utils.castView(view, R.id.tv_gift_rank, "field 'tvGiftRank'", TextView.class);
    tvGiftRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.galtLittleGift = Utils.findRequiredViewAsType(source, R.id.galt_little_gift, "field 'galtLittleGift'", GiftAnimLayout.class);
    // videoView is cast to TXCloudVideoView, so the layout must hold that class under video_view
    // or binding throws at this last step.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared first, so the check below sees null on any later
    // call.
    LookLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, and any fragment code that runs after unbind
    // finds null in them.
    target.rivHead = null;
    target.rivLiveView = null;
    target.tvFollow = null;
    target.tvName = null;
    target.rlvUserPhoto = null;
    target.tvNum = null;
    target.rvView = null;
    target.etContent = null;
    target.rlInfo = null;
    target.tvShare = null;
    target.ivClose = null;
    target.llMessage = null;
    target.llytUserList = null;
    target.mRvSeat = null;
    target.viewTop = null;
    target.rlTop = null;
    target.llTip = null;
    target.tvLiveTip = null;
    target.llOperate = null;
    target.tvMai = null;
    target.tvGift = null;
    target.tvGiftRank = null;
    target.tvCount = null;
    target.galtLittleGift = null;
    target.videoView = null;

    // Each listener captures the fragment. Removing it stops a view that outlives the fragment
    // from keeping the fragment reachable.
    rivHeadView.setOnClickListener(null);
    rivHeadView = null;
    rivLiveViewView.setOnClickListener(null);
    rivLiveViewView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    etContentView.setOnClickListener(null);
    etContentView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvMaiView.setOnClickListener(null);
    tvMaiView = null;
    tvGiftView.setOnClickListener(null);
    tvGiftView = null;
    tvGiftRankView.setOnClickListener(null);
    tvGiftRankView = null;
  }
}
