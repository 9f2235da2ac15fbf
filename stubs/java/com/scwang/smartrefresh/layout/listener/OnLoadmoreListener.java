// Stand-in for SmartRefreshLayout 1.0's listener.OnLoadmoreListener: called when the user pulls the content up
// at its end and lets go.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(@NonNull RefreshLayout refreshLayout);
}
