// Stand-in for FlycoTabLayout's listener.OnTabSelectListener: told when another tab becomes current
// (by a tab click or by paging) and when the current tab is clicked again.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
