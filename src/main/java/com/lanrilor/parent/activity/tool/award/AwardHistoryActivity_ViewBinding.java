/*
 * Connects an AwardHistoryActivity to its layout by finding the tab strip and pager by id into its
 * fields and loading the tab titles array from resources. unbind, which may run only once, clears
 * the two view fields.
 */
package com.lanrilor.parent.activity.tool.award;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanrilor.parent.R;

public class AwardHistoryActivity_ViewBinding implements Unbinder {
  private AwardHistoryActivity target;

  @UiThread
  public AwardHistoryActivity_ViewBinding(AwardHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardHistoryActivity_ViewBinding(AwardHistoryActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The titles come from the resources of source's context rather than from a view, so unbind
    // leaves the array on the activity.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.titles = res.getStringArray(R.array.meeting_his_tab);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
