/*
 * Fills MineCollectActivity's tab layout and pager fields by id from a root view, defaulting to
 * the window's decor view. unbind clears both fields, and unbinding a second time throws
 * IllegalStateException because target is already null.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.blackrabbit.R;

public class MineCollectActivity_ViewBinding implements Unbinder {
  private MineCollectActivity target;

  public MineCollectActivity_ViewBinding(MineCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineCollectActivity_ViewBinding(MineCollectActivity target, View source) {
    this.target = target;

    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detaching target before clearing the fields is what makes any later unbind call fail the
    // check above.
    this.target = null;

    target.xTablayout = null;
    target.vpContent = null;
  }
}
