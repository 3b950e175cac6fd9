// Stand-in for com.jwenfeng.library.pulltorefresh.BaseRefreshListener (pulltorefresh library, not
// served here): what PullToRefreshLayout calls when the user pulls down or up.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {

    void refresh();

    void loadMore();
}
