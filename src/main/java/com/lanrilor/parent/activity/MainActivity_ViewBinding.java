/*
 * Assigns MainActivity's four annotated view fields from its layout and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, so the content view
 * must already be set. unbind may run once; a second call throws.
 */
package com.lanrilor.parent.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lanrilor.parent.R;
import com.lanrilor.parent.view.NoScrollViewPager;
import com.lanrilor.parent.view.StateLayout;

public class MainActivity_ViewBinding implements Unbinder {

  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.toolImg = Utils.findRequiredViewAsType(source, R.id.iv_fab, "field 'toolImg'", ImageView.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
    target.bottomNavigationViewEx = Utils.findRequiredViewAsType(source, R.id.bnve, "field 'bottomNavigationViewEx'", BottomNavigationViewEx.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as used up, which is what the check above relies on
    // on a later call.
    this.target = null;

    target.toolImg = null;
    target.statelayout = null;
    target.bottomNavigationViewEx = null;
    target.viewPager = null;
  }
}
