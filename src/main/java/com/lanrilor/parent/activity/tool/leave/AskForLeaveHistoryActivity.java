/*
 * Shows the leave-request history as four AskForLeaveHistoryFragment pages in a ViewPager, with a
 * sliding tab strip above it. The pages are built once, with the arguments -1, 3, 5 and 4, and the
 * adapter hands back those same instances. Tab titles come from a string array injected by
 * binding. A delete action in the title bar puts the page on screen into selection mode.
 */
package com.lanrilor.parent.activity.tool.leave;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanrilor.parent.R;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.app.base.LazyFragmentPagerAdapter;
import com.lanrilor.parent.fragment.tool.leave.AskForLeaveHistoryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假历史列表
 */

@ActivityInfo(layout = R.layout.activity_common_tool_history)
public class AskForLeaveHistoryActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Pages are lazy, and getItem returns the instances prepared in init instead of making new
     * fragments.
     */
    LazyFragmentPagerAdapter fragmentPagerAdapter;
    @BindArray(R.array.meeting_his_tab)
    String[] titles;

    /**
     * The list order is the page order and must match the order of titles. The Delete action looks
     * up its fragment here by the pager's current index.
     */
    private List<AskForLeaveHistoryFragment> fragments = new ArrayList<>();
    private int current = 0;

    @Override
    protected void init() {
        setTitle("历史记录");
        // Delete switches the page the pager shows into selection mode. current changes only in
        // onTabSelect, which a swipe does not call, so it is not read here.
        setRightTitle("删除").setOnClickListener(view -> fragments.get(viewpager.getCurrentItem()).setInSeleteStatu());
        // Page position 0 gets argument -1, and positions 1 to 3 get 3, 5 and 4. The titles array
        // needs at least four entries, or getPageTitle indexes past its end.
        fragments.add(AskForLeaveHistoryFragment.get(-1));
        fragments.add(AskForLeaveHistoryFragment.get(3));
        fragments.add(AskForLeaveHistoryFragment.get(5));
        fragments.add(AskForLeaveHistoryFragment.get(4));
        fragmentPagerAdapter = new LazyFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        viewpager.setAdapter(fragmentPagerAdapter);
        // The tab strip takes its tab count and titles from the pager's adapter, so this call must
        // come after setAdapter.
        tablayout.setViewPager(viewpager);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Records the tapped tab.
                current = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


}
