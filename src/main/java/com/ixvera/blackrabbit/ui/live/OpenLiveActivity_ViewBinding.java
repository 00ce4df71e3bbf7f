/*
 * Binds an activity's views the same way as the fragment's binder above. Nine clickable views get
 * a debounced listener that forwards to target.onClick and a private copy here; the rest are only
 * found and cast. The one-argument constructor binds against the window's decor view, so it has to
 * run after the activity's content is set; the two-argument one takes any root. unbind clears the
 * activity's fields, then detaches the nine listeners, and throws if called a second time.
 */
package com.ixvera.blackrabbit.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.qssq666.giftmodule.periscope.GiftAnimLayout;

import com.ixvera.blackrabbit.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Wires OpenLiveActivity's fields and click handlers to views under the given root (written by
 * hand in ButterKnife's generated form). unbind clears them again.
 */
public class OpenLiveActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the bindings were already
   * cleared.
   */
  private OpenLiveActivity target;

  /**
   * These nine fields keep the views that carry listeners, because unbind nulls the activity's own
   * fields before detaching the listeners.
   */
  private View viewTvCount;

  private View viewRivHead;

  private View viewIvClose;

  private View viewRivLiveView;

  private View viewIvOpenClear;

  private View viewIvOpenSwitch;

  private View viewTvGift;

  private View viewTvMusic;

  private View viewTvUser;

  /**
   * Binds against the whole window's view tree, so the content must already be in place or the
   * first lookup throws.
   */
  public OpenLiveActivity_ViewBinding(OpenLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every id below. The first missing id or wrong type throws and stops
   * binding partway.
   */
  public OpenLiveActivity_ViewBinding(final OpenLiveActivity target, View source) {
    this.target = target;

    View view;
    // A view with no click handler is found and cast in one call and is not kept in this binder.
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'rcView'", RecyclerView.class);
    // The description names the field and the method for the exception message if tv_count is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onClick'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    viewTvCount = view;
    // After one click, ButterKnife drops further clicks on every debounced view until the main
    // thread runs its re-enabling post, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked view, so it must dispatch by id across all nine buttons.
        target.onClick(p0);
      }
    });
    // rl_info is cast to RelativeLayout here but to LinearLayout in the fragment's binder; each
    // cast must match its own layout file.
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.riv_head, "field 'rivHead' and method 'onClick'");
    target.rivHead = Utils.castView(view, R.id.riv_head, "field 'rivHead'", RoundedImageView.class);
    viewRivHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'tvRoomId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.riv_live_view, "field 'rivLiveView' and method 'onClick'");
    target.rivLiveView = Utils.castView(view, R.id.riv_live_view, "field 'rivLiveView'", RoundedImageView.class);
    viewRivLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llytUserList = Utils.findRequiredViewAsType(source, R.id.llyt_user_list, "field 'llytUserList'", LinearLayout.class);
    target.tvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'tvLookCount'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.rlvUserPhoto = Utils.findRequiredViewAsType(source, R.id.rlv_user_photo, "field 'rlvUserPhoto'", RecyclerView.class);
    target.galtLittleGift = Utils.findRequiredViewAsType(source, R.id.galt_little_gift, "field 'galtLittleGift'", GiftAnimLayout.class);
    target.llLiveLeft = Utils.findRequiredViewAsType(source, R.id.ll_live_left, "field 'llLiveLeft'", LinearLayout.class);
    // iv_open_clear and the next view, iv_open_switch, are cast to ImageView; any other type under
    // these ids makes binding throw here.
    view = Utils.findRequiredView(source, R.id.iv_open_clear, "field 'ivOpenClear' and method 'onClick'");
    target.ivOpenClear = Utils.castView(view, R.id.iv_open_clear, "field 'ivOpenClear'", ImageView.class);
    viewIvOpenClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_switch, "field 'ivOpenSwitch' and method 'onClick'");
    target.ivOpenSwitch = Utils.castView(view, R.id.iv_open_switch, "field 'ivOpenSwitch'", ImageView.class);
    viewIvOpenSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_gift, "field 'tvGift' and method 'onClick'");
    target.tvGift = Utils.castView(view, R.id.tv_gift, "field 'tvGift'", TextView.class);
    viewTvGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_music, "field 'tvMusic' and method 'onClick'");
    target.tvMusic = Utils.castView(view, R.id.tv_music, "field 'tvMusic'", TextView.class);
    viewTvMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    // viewTop is bound without a cast, so any view type is accepted.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onClick'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    viewTvUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLiveTip = Utils.findRequiredViewAsType(source, R.id.tv_live_tip, "field 'tvLiveTip'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    // The field mRvSeat is bound to the id rl_mai, so renaming either one needs this line changed
    // too.
    target.mRvSeat = Utils.findRequiredViewAsType(source, R.id.rl_mai, "field 'mRvSeat'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OpenLiveActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so from here on the binder counts as unbound.
    this.target = null;

    // After this the activity's view fields are null, and code that runs later must not use them.
    target.rcView = null;
    target.tvCount = null;
    target.rlInfo = null;
    target.rivHead = null;
    target.ivClose = null;
    target.tvName = null;
    target.tvRoomId = null;
    target.rivLiveView = null;
    target.llytUserList = null;
    target.tvLookCount = null;
    target.rlTop = null;
    target.llTip = null;
    target.rlvUserPhoto = null;
    target.galtLittleGift = null;
    target.llLiveLeft = null;
    target.ivOpenClear = null;
    target.ivOpenSwitch = null;
    target.llOperate = null;
    target.tvGift = null;
    target.tvMusic = null;
    target.llMessage = null;
    target.viewTop = null;
    target.tvUser = null;
    target.tvLiveTip = null;
    target.videoView = null;
    target.mRvSeat = null;

    // Each listener captures the activity. Removing it stops a view that outlives the activity
    // from holding on to it.
    viewTvCount.setOnClickListener(null);
    viewTvCount = null;
    viewRivHead.setOnClickListener(null);
    viewRivHead = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewRivLiveView.setOnClickListener(null);
    viewRivLiveView = null;
    viewIvOpenClear.setOnClickListener(null);
    viewIvOpenClear = null;
    viewIvOpenSwitch.setOnClickListener(null);
    viewIvOpenSwitch = null;
    viewTvGift.setOnClickListener(null);
    viewTvGift = null;
    viewTvMusic.setOnClickListener(null);
    viewTvMusic = null;
    viewTvUser.setOnClickListener(null);
    viewTvUser = null;
  }
}
