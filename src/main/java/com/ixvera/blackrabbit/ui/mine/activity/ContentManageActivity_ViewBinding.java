/*
 * Finds the tab strip and the pager of a ContentManageActivity layout by id and stores them in its
 * fields, throwing when either is missing or has another type. unbind() nulls both fields and may
 * run only once.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.blackrabbit.R;

public class ContentManageActivity_ViewBinding implements Unbinder {
  private ContentManageActivity target;

  /**
   * Searches the whole window's decor view, so the content view must be set first.
   */
  public ContentManageActivity_ViewBinding(ContentManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContentManageActivity_ViewBinding(ContentManageActivity target, View source) {
    this.target = target;

    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ContentManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTablayout = null;
    target.vpContent = null;
  }
}
