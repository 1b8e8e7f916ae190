/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (package com.scwang.smartrefresh), which no
 * registry here serves: the members the app calls on a refresh layout.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Whether pulling down refreshes. */
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setHeaderHeight(float heightDp);

    /** Starts a refresh as if the user had pulled; false when one cannot start now. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayedMs);

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore(boolean success);

    /** With no more data, pulling up loads nothing; a load under way ends. A refresh clears it. */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
