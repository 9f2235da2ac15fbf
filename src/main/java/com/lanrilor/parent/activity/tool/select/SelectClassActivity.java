/*
 * Shows the course-selection screen for the current student: a countdown banner plus one tab page
 * per selection type returned by the server. init wires the state layout's reload and the
 * countdown's end to refresh, then calls refresh once. refresh sends the class id, school id and
 * child id read from UserRequest. Its success callback restarts the countdown from the returned
 * time string and rebuilds the tab fragments and pager adapter. The fragments list is shared
 * between the callback that fills it and the adapter that reads it.
 */
package com.lanrilor.parent.activity.tool.select;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanrilor.parent.R;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.app.base.LazyFragmentPagerAdapter;
import com.lanrilor.parent.fragment.tool.AskForSelectClassFragment;
import com.lanrilor.parent.model.tool.select.ClassSelectModel;
import com.lanrilor.parent.model.tool.select.SelectListModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.ExtButton;
import com.lanrilor.parent.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选课走班
 */
@ActivityInfo(layout = R.layout.activity_select_class)
public class SelectClassActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ibtn_title_bar_left)
    ImageButton ibtnTitleBarLeft;
    @BindView(R.id.btn_title_bar_right)
    ExtButton btnTitleBarRight;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.appbar)
    View appbar;
    /**
     * Holds the pages in the same order as the response list, so index i here matches the tab
     * titled from list entry i; cleared and refilled on every successful refresh that returns a
     * non-empty list.
     */
    private List<AskForSelectClassFragment> fragments = new ArrayList<>();
    LazyFragmentPagerAdapter fragmentPagerAdapter;

    @Override
    protected void init() {
        setTitle("选课走班");

        // Tapping reload on the state layout reruns the same request as the initial load.
        stateLayout.setOnReLoadListener(new StateLayout.OnReLoadListener() {
            @Override
            public void onReLoad() {
                refresh();
            }
        });
        refresh();

        // When the countdown reaches zero the screen refetches, which restarts the countdown from
        // the server's new remaining time, or hides the banner if no time comes back.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                refresh();
            }
        });
    }

    private void refresh() {
        HttpHeper.get().toolService().getSelectType(UserRequest.getInstance().getStudent().getClassDetail().getId(),
                UserRequest.getInstance().getStudent().getClassDetail().getSchoolId(), UserRequest.getInstance().getStudent().getChild().getId())
                .compose(this.getThread())
                .compose(this.bindToLifecycle())
                .subscribe(new CommonCallBack<ClassSelectModel>(stateLayout) {
                    @Override
                    public void onCallBackSuccess(ClassSelectModel data) {
                        final List<SelectListModel> list = data.getList();
                        String timeStr = data.getTime();
                        // An empty time string means no countdown applies, so the whole app bar is
                        // hidden.
                        if (TextUtils.isEmpty(timeStr)) {
                            appbar.setVisibility(View.GONE);
                        } else {
                            // The time string is read as days:hours:minutes:seconds and needs at
                            // least four numeric fields. Example: "1:2:3:4" gives 86400000 +
                            // 7200000 + 180000 + 4000 = 93784000 ms.
                            String[] tip = timeStr.split(":");
                            long time = Long.valueOf(tip[0]) * 1000 * 60 * 60 * 24 + Long.valueOf(tip[1]) * 1000 * 60 * 60 + Long.valueOf(tip[2]) * 1000 * 60 + Long.valueOf(tip[3]) * 1000;
                            countdownView.start(time); // 开始计时
                            appbar.setVisibility(View.VISIBLE);
                        }

                        // With no types there is nothing to page through; returning here leaves
                        // the previous fragments and adapter as they were.
                        if (list == null || list.isEmpty()) {
                            stateLayout.showEmptyView();
                            return;
                        }

                        fragments.clear();
                        for (SelectListModel model : list) {
                            fragments.add(AskForSelectClassFragment.get(model.getId()));
                        }

                        // A new adapter is built on each refresh. Titles come from the captured
                        // response list, so getCount and getPageTitle stay in step only because
                        // fragments was built from that same list.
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
                                return list.get(position).getTypeName();
                            }
                        };
                        viewpager.setAdapter(fragmentPagerAdapter);
                        // The tab strip reads its page count and titles from the pager's adapter,
                        // so this call has to come after setAdapter.
                        tabLayout.setViewPager(viewpager);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        stateLayout.showEmptyView();
                        showToast(errorMsg);
                    }
                });
    }
}
