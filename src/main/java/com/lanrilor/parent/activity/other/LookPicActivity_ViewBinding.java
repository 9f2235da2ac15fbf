/*
 * Links LookPicActivity's guideGroup and viewPager fields to their layout views, and routes clicks
 * on the img_dwon view to its down method. unbind reverses both the field assignments and the
 * listener.
 */
package com.lanrilor.parent.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;

public class LookPicActivity_ViewBinding implements Unbinder {
  private LookPicActivity target;

  private View downView;

  @UiThread
  public LookPicActivity_ViewBinding(LookPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookPicActivity_ViewBinding(final LookPicActivity target, View source) {
    this.target = target;

    View view;
    target.guideGroup = Utils.findRequiredViewAsType(source, R.id.guideGroup, "field 'guideGroup'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    // The clicked view is kept in downView only so that unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.img_dwon, "method 'down'");
    downView = view;
    // Debouncing ignores any tap that arrives before its posted re-enable runs, so a fast double
    // tap calls down only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.down();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideGroup = null;
    target.viewPager = null;

    // Removing the listener releases the anonymous class's hold on the activity.
    downView.setOnClickListener(null);
    downView = null;
  }
}
