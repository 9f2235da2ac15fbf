/*
 * Binds the activity's views and clicks. The two-argument constructor finds each view id in the
 * source view, casts it and stores it in the activity's field. It also routes clicks on showList
 * and hideList to the methods of the same names. The one-argument form uses the window's decor
 * view as its source, so it must run after the content view is set. unbind nulls every field and
 * detaches both listeners; a second call throws IllegalStateException.
 */
package com.lanrilor.parent.activity.tool.footprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.StateLayout;

public class FootprintThemeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here marks the bindings as already
   * cleared.
   */
  private FootprintThemeActivity target;

  /**
   * These keep the clicked views so unbind can detach their listeners after it has nulled the
   * activity's fields.
   */
  private View showListView;
  private View hideListView;

  @UiThread
  public FootprintThemeActivity_ViewBinding(FootprintThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootprintThemeActivity_ViewBinding(final FootprintThemeActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here with an exception whose message includes
    // this description string.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_endTip = Utils.findRequiredViewAsType(source, R.id.tv_endTip, "field 'tv_endTip'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
    View view;
    // This view is both a field and a click target, so the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.showList, "field 'showList' and method 'showList'");
    target.showList = view;
    showListView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so a double tap
    // does not start two report requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showList();
      }
    });
    view = Utils.findRequiredView(source, R.id.hideList, "field 'hideList' and method 'hideList'");
    target.hideList = view;
    hideListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideList();
      }
    });
    target.rl_allList = Utils.findRequiredViewAsType(source, R.id.rl_allList, "field 'rl_allList'", RelativeLayout.class);
    target.iv_mainbg = Utils.findRequiredViewAsType(source, R.id.iv_mainbg, "field 'iv_mainbg'", ImageView.class);
    target.iv_upbg = Utils.findRequiredViewAsType(source, R.id.iv_upbg, "field 'iv_upbg'", ImageView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", StateLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", ImageView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'pic_list'", RecyclerView.class);
    target.no_pic = Utils.findRequiredViewAsType(source, R.id.no_pic, "field 'no_pic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootprintThemeActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tv_endTip = null;
    target.tvEndTime = null;
    target.tvTitle = null;
    target.statelayout = null;
    target.showList = null;
    target.hideList = null;
    target.rl_allList = null;
    target.iv_mainbg = null;
    target.iv_upbg = null;
    target.state = null;
    target.title = null;
    target.level = null;
    target.comment = null;
    target.pic_list = null;
    target.no_pic = null;

    // The stored references are used here because the activity's showList and hideList fields were
    // already set to null above.
    showListView.setOnClickListener(null);
    showListView = null;
    hideListView.setOnClickListener(null);
    hideListView = null;
  }
}
