/*
 * Connects the tab layout and view pager of MineStudyActivity to its fields. The views are looked
 * up in the window's decor view unless another root is given. unbind clears both fields and may be
 * called only once; a second call throws IllegalStateException.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.blackrabbit.R;

public class MineStudyActivity_ViewBinding implements Unbinder {
  private MineStudyActivity target;

  public MineStudyActivity_ViewBinding(MineStudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineStudyActivity_ViewBinding(MineStudyActivity target, View source) {
    this.target = target;

    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineStudyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTablayout = null;
    target.vpContent = null;
  }
}
