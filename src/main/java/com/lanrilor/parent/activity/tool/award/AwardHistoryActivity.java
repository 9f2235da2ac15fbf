package com.lanrilor.parent.activity.tool.award;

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
import com.lanrilor.parent.fragment.tool.award.AwardHistoryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The history screen shows four tabs of AwardHistoryFragment. The delete action applies only to
 * the selected tab.
 */
@ActivityInfo(layout = R.layout.activity_common_tool_history)
public class AwardHistoryActivity extends BaseActivity {
  /**
   * Index of the last tab tapped. It starts at 0 to match the first page shown; a swipe does not
   * change it, so the delete action reads the pager's current page instead.
   */
  private int current = 0;
  private List<AwardHistoryFragment> fragments = new ArrayList<>();
  LazyFragmentPagerAdapter fragmentPagerAdapter;
  @BindView(R.id.tab_layout) SlidingTabLayout tablayout;
  @BindView(R.id.viewpager) ViewPager viewpager;
  @BindArray(R.array.meeting_his_tab) String[] titles;

  @Override
  protected void init() {
    setTitle("历史记录");
    // The right title button calls setInSeleteStatu on the fragment of the page shown, whether it
    // was reached by a tap or a swipe.
    setRightTitle("删除")
        .setOnClickListener(v -> {
          fragments.get(viewpager.getCurrentItem()).setInSeleteStatu();
        });
    // The pages are added in this order. titles must have at least four entries, because
    // getPageTitle indexes it by the same position.
    fragments.add(AwardHistoryFragment.get(-1));
    fragments.add(AwardHistoryFragment.get(1));
    fragments.add(AwardHistoryFragment.get(2));
    fragments.add(AwardHistoryFragment.get(3));
    fragmentPagerAdapter = new LazyFragmentPagerAdapter(getSupportFragmentManager()) {
      @Override public Fragment getItem(int i) {
        return fragments.get(i);
      }

      @Override public int getCount() {
        return fragments.size();
      }

      @Nullable @Override
      public CharSequence getPageTitle(int position) {
        return titles[position];
      }
    };
    viewpager.setAdapter(fragmentPagerAdapter);
    tablayout.setViewPager(viewpager);
    tablayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override public void onTabSelect(int i) {
        current = i;
      }

      @Override public void onTabReselect(int i) {

      }
    });
  }
}
