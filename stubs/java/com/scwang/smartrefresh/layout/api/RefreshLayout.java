// Stand-in for SmartRefreshLayout's api.RefreshLayout: the type the refresh and load-more listeners receive
// (the SmartRefreshLayout that fired them).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
