/*
 * Binds the activity's fields and two click handlers to views found under a root view, and undoes
 * all of it in unbind. Each lookup checks that the id exists and has the declared type, and fails
 * at bind time otherwise. Clicks on ll_add and toCommit go through DebouncingOnClickListener,
 * which drops rapid repeat taps, so one tap starts a single dialog or upload. unbind nulls the
 * fields and removes the listeners so the views no longer hold the activity; it may run only once.
 */
package com.lanrilor.parent.activity.tool.footprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.StateLayout;

public class FootprinImgActivity_ViewBinding implements Unbinder {
  private FootprinImgActivity target;

  /**
   * Holds the ll_add view so unbind can detach its click listener.
   */
  private View view2131296652;

  /**
   * Holds the toCommit view for the same reason.
   */
  private View view2131296881;

  @UiThread
  public FootprinImgActivity_ViewBinding(FootprinImgActivity target) {
    // With only an activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootprinImgActivity_ViewBinding(final FootprinImgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view has a different type.
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_endTip = Utils.findRequiredViewAsType(source, R.id.tv_endTip, "field 'tv_endTip'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_mainbg = Utils.findRequiredViewAsType(source, R.id.iv_mainbg, "field 'iv_mainbg'", ImageView.class);
    target.iv_bgup = Utils.findRequiredViewAsType(source, R.id.iv_bgup, "field 'iv_bgup'", ImageView.class);
    target.recyc_pic = Utils.findRequiredViewAsType(source, R.id.recyc_pic, "field 'recyc_pic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'addPic'");
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.toCommit, "method 'commitData'");
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FootprinImgActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statelayout = null;
    target.nsv = null;
    target.tvContent = null;
    target.tv_endTip = null;
    target.tvEndTime = null;
    target.tvTitle = null;
    target.iv_mainbg = null;
    target.iv_bgup = null;
    target.recyc_pic = null;

    // Removing the listeners drops the anonymous classes that capture target.
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
  }
}
