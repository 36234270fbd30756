/*
 * STAND-IN for SmartRefreshLayout 1.x (not served): the members the app calls.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);
}
