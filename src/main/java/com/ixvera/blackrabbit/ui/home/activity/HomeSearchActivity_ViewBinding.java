package com.ixvera.blackrabbit.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.example.framwork.widget.tablayout.SlidingTabLayout;

/**
 * Binds HomeSearchActivity's views and routes four click targets to its onClick. Every lookup is
 * required, so a layout missing one of these ids throws during construction.
 */
public class HomeSearchActivity_ViewBinding implements Unbinder {
    private HomeSearchActivity target;

    /**
     * Keeps the clickable views so unbind can detach their listeners.
     */
    private View view7f090227;
    private View view7f09022d;
    private View view7f090519;
    private View view7f09050b;

    @UiThread
    public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
        this.target = target;

        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f090227 = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
        // released. This keeps a double tap from running onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onClick'");
        target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
        view7f09022d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_course_search, "field 'tvCourseSearch' and method 'onClick'");
        target.tvCourseSearch = Utils.castView(view, R.id.tv_course_search, "field 'tvCourseSearch'", TextView.class);
        view7f090519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_clear_all, "field 'tvClearAll' and method 'onClick'");
        target.tvClearAll = Utils.castView(view, R.id.tv_clear_all, "field 'tvClearAll'", TextView.class);
        view7f09050b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvWordsNo = Utils.findRequiredViewAsType(source, R.id.tv_words_no, "field 'tvWordsNo'", TextView.class);
        target.rvSearchView = Utils.findRequiredViewAsType(source, R.id.rv_search_view, "field 'rvSearchView'", RecyclerView.class);
        target.rvHotView = Utils.findRequiredViewAsType(source, R.id.rv_hot_view, "field 'rvHotView'", RecyclerView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", SlidingTabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    }

    @Override
    public void unbind() {
        HomeSearchActivity target = this.target;
        // unbind works only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views held by the activity.
        target.viewTop = null;
        target.ivBack = null;
        target.etSearch = null;
        target.ivClearSearch = null;
        target.tvCourseSearch = null;
        target.llContent = null;
        target.tvClearAll = null;
        target.tvWordsNo = null;
        target.rvSearchView = null;
        target.rvHotView = null;
        target.llSearch = null;
        target.xTablayout = null;
        target.vpContent = null;

        // Listeners hold the activity, so they are removed before the view references are dropped.
        view7f090227.setOnClickListener(null);
        view7f090227 = null;
        view7f09022d.setOnClickListener(null);
        view7f09022d = null;
        view7f090519.setOnClickListener(null);
        view7f090519 = null;
        view7f09050b.setOnClickListener(null);
        view7f09050b = null;
    }
}
