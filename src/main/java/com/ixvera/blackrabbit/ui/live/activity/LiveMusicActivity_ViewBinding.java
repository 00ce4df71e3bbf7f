/*
 * Connects LiveMusicActivity to its layout. It finds the eight bound views by id and stores them
 * in the activity's fields. It also sends clicks on the previous, play/pause and next buttons to
 * the activity's onClick. The three clickable views are kept in fields of this class as well, so
 * unbind can still remove their listeners after the activity fields are cleared. unbind sets the
 * fields to null, detaches the listeners and drops the target, so calling it twice throws
 * IllegalStateException.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveMusicActivity_ViewBinding implements Unbinder {
  private LiveMusicActivity target;

  /**
   * The clickable views are held here so their listeners can be removed in unbind.
   */
  private View ivPlayLeftView;

  private View ivPlayPauseView;

  private View ivPlayRightView;

  public LiveMusicActivity_ViewBinding(LiveMusicActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LiveMusicActivity_ViewBinding(final LiveMusicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and its message names both the field and the
    // method. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_play_left, "field 'ivPlayLeft' and method 'onClick'");
    target.ivPlayLeft = Utils.castView(view, R.id.iv_play_left, "field 'ivPlayLeft'", ImageView.class);
    ivPlayLeftView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one. It passes the
    // clicked view on, so onClick can switch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onClick'");
    target.ivPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    ivPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_right, "field 'ivPlayRight' and method 'onClick'");
    target.ivPlayRight = Utils.castView(view, R.id.iv_play_right, "field 'ivPlayRight'", ImageView.class);
    ivPlayRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views take no clicks, so they are looked up and cast in one step.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
    target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlayLeft = null;
    target.ivPlayPause = null;
    target.ivPlayRight = null;
    target.rvView = null;
    target.emptyLayout = null;
    target.slView = null;
    target.tvMusicName = null;
    target.llPlay = null;

    // Listeners are removed through the saved views, because the activity's fields were already
    // set to null above.
    ivPlayLeftView.setOnClickListener(null);
    ivPlayLeftView = null;
    ivPlayPauseView.setOnClickListener(null);
    ivPlayPauseView = null;
    ivPlayRightView.setOnClickListener(null);
    ivPlayRightView = null;
  }
}
