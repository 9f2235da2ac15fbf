/*
 * Binds the history activity's tab strip and pager by id from a root view and loads the tab titles
 * from a string-array resource. It does this in the constructor, before the activity's init uses
 * them. unbind nulls the two view fields and drops the activity; the titles array is left in
 * place, since it holds strings and not views.
 */
package com.lanrilor.parent.activity.tool.leave;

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

public class AskForLeaveHistoryActivity_ViewBinding implements Unbinder {
  private AskForLeaveHistoryActivity target;

  @UiThread
  public AskForLeaveHistoryActivity_ViewBinding(AskForLeaveHistoryActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskForLeaveHistoryActivity_ViewBinding(AskForLeaveHistoryActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The titles are read through the root view's context, so they follow that context's current
    // resource configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.titles = res.getStringArray(R.array.meeting_his_tab);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskForLeaveHistoryActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
