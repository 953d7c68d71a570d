/*
 * A small stand-in for the pull-to-refresh library's RefreshLayout interface, written from the
 * app's calls (the refresh listener's parameter type).
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout setPrimaryColors(int... primaryColors);
}
