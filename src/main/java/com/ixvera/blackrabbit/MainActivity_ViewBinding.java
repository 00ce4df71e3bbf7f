/*
 * Binds MainActivity's four TextViews under a root view and routes their clicks to the activity's
 * onClick. Each view is found by id, cast into the target's field, kept in a field of its own and
 * given a click listener. unbind reverses this once and throws on a second call.
 */
package com.ixvera.blackrabbit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires MainActivity's tab views and their clicks to one onClick. unbind clears them again.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewTvTabHome;

  private View viewTvTabMine;

  private View viewTvTabRelease;

  private View viewTvMainSearch;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the layout; the description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_tab_home, "field 'tvTabHome' and method 'onClick'");
    target.tvTabHome = Utils.castView(view, R.id.tv_tab_home, "field 'tvTabHome'", TextView.class);
    // Kept apart from the target's field because unbind clears the target's fields before it
    // removes the listeners.
    viewTvTabHome = view;
    // The debouncing listener drops a click that comes right after another, so a double tap does
    // not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_mine, "field 'tvTabMine' and method 'onClick'");
    target.tvTabMine = Utils.castView(view, R.id.tv_tab_mine, "field 'tvTabMine'", TextView.class);
    viewTvTabMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_release, "field 'tvTabRelease' and method 'onClick'");
    target.tvTabRelease = Utils.castView(view, R.id.tv_tab_release, "field 'tvTabRelease'", TextView.class);
    viewTvTabRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_search, "field 'tvMainSearch' and method 'onClick'");
    target.tvMainSearch = Utils.castView(view, R.id.tv_main_search, "field 'tvMainSearch'", TextView.class);
    viewTvMainSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabHome = null;
    target.tvTabMine = null;
    target.tvTabRelease = null;
    target.tvMainSearch = null;

    // Each listener captures target, so removing it stops the views from holding on to the
    // activity.
    viewTvTabHome.setOnClickListener(null);
    viewTvTabHome = null;
    viewTvTabMine.setOnClickListener(null);
    viewTvTabMine = null;
    viewTvTabRelease.setOnClickListener(null);
    viewTvTabRelease = null;
    viewTvMainSearch.setOnClickListener(null);
    viewTvMainSearch = null;
  }
}
