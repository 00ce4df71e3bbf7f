// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): the 1.x names
// handed on to the served io.github.scwang90 3.0.0-alpha (com.scwang.smart.refresh.*).
package com.scwang.smartrefresh.layout.api;

/** The 1.x layout interface: the 3.0 one, with the calls the app makes on it returning 1.x. */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
    @Override
    RefreshLayout finishRefresh();

    @Override
    RefreshLayout finishRefresh(int delayed);

    @Override
    RefreshLayout finishLoadMore();

    @Override
    RefreshLayout finishLoadMore(int delayed);

    @Override
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
