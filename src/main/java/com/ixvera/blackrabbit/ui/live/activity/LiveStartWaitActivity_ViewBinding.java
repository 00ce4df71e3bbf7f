/*
 * Connects LiveStartWaitActivity's layout to its fields and click handler. The constructor looks
 * each id up in a source view and stores it into the activity field. For the switch, start and
 * agreement views it installs a debouncing listener that forwards to the activity's single
 * onClick, which branches on view id. Those three views are also kept here so unbind can detach
 * them; unbind nulls every bound field and may only run once.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.widget.DrawableTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveStartWaitActivity_ViewBinding implements Unbinder {
  private LiveStartWaitActivity target;

  private View ivSwitchView;

  private View tvStartLiveView;

  private View ivCheckStateView;

  public LiveStartWaitActivity_ViewBinding(LiveStartWaitActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public LiveStartWaitActivity_ViewBinding(final LiveStartWaitActivity target, View source) {
    this.target = target;

    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    View view;
    // The description string goes into the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClick'");
    // castView checks that the found view is an ImageView.
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    // Kept so unbind can remove the listener later.
    ivSwitchView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow one just handled, so a
    // quick double tap on start posts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_live, "field 'tvStartLive' and method 'onClick'");
    target.tvStartLive = Utils.castView(view, R.id.tv_start_live, "field 'tvStartLive'", TextView.class);
    tvStartLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_state, "field 'ivCheckState' and method 'onClick'");
    target.ivCheckState = Utils.castView(view, R.id.iv_check_state, "field 'ivCheckState'", ImageView.class);
    ivCheckStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dtvView = Utils.findRequiredViewAsType(source, R.id.dtv_view, "field 'dtvView'", DrawableTextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveStartWaitActivity target = this.target;
    // A second unbind fails fast because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below so any later call hits the check above.
    this.target = null;

    target.viewTop = null;
    target.ivSwitch = null;
    target.videoView = null;
    target.tvStartLive = null;
    target.ivCheckState = null;
    target.dtvView = null;
    target.llContent = null;

    // Removing the listeners stops clicks from reaching an activity whose fields are now null.
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    tvStartLiveView.setOnClickListener(null);
    tvStartLiveView = null;
    ivCheckStateView.setOnClickListener(null);
    ivCheckStateView = null;
  }
}
