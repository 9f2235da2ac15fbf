/*
 * Connects PariseActivity's fields to the views in its layout and routes three clicks to its
 * onClickView(). The constructor looks up each view by id under a root view, writes it into the
 * activity's package-visible field and attaches the click listeners. unbind() later clears those
 * fields and listeners, and may run only once per instance. It needs the layout in place before
 * construction, since every lookup is required.
 */
package com.lanrilor.parent.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrilor.parent.R;

public class PariseActivity_ViewBinding implements Unbinder {
  private PariseActivity target;

  /**
   * The three views that get click listeners are kept here so unbind() can detach them after the
   * target's fields are cleared.
   */
  private View lookRankingView;
  private View rlGetPariseView;
  private View rlToPariseView;

  @UiThread
  public PariseActivity_ViewBinding(PariseActivity target) {
    // With no root given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PariseActivity_ViewBinding(final PariseActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail with a message naming the
    // field.
    target.likeToday = Utils.findRequiredViewAsType(source, R.id.like_today, "field 'likeToday'", TextView.class);
    target.likeSum = Utils.findRequiredViewAsType(source, R.id.like_sum, "field 'likeSum'", TextView.class);
    // One lookup serves both the lookRanking field and its click handler, hence the combined
    // description.
    view = Utils.findRequiredView(source, R.id.look_ranking, "field 'lookRanking' and method 'onClickView'");
    target.lookRanking = Utils.castView(view, R.id.look_ranking, "field 'lookRanking'", TextView.class);
    lookRankingView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so one double tap does not run
    // onClickView() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvGetParise = Utils.findRequiredViewAsType(source, R.id.tv_getParise, "field 'tvGetParise'", TextView.class);
    // v1 and v2 are plain View fields, so no cast is needed.
    target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
    view = Utils.findRequiredView(source, R.id.rl_getParise, "field 'rlGetParise' and method 'onClickView'");
    target.rlGetParise = Utils.castView(view, R.id.rl_getParise, "field 'rlGetParise'", RelativeLayout.class);
    rlGetPariseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvToParise = Utils.findRequiredViewAsType(source, R.id.tv_toParise, "field 'tvToParise'", TextView.class);
    target.v2 = Utils.findRequiredView(source, R.id.v_2, "field 'v2'");
    view = Utils.findRequiredView(source, R.id.rl_toParise, "field 'rlToParise' and method 'onClickView'");
    target.rlToParise = Utils.castView(view, R.id.rl_toParise, "field 'rlToParise'", RelativeLayout.class);
    rlToPariseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RecyclerView.class);
    target.ptr_classic = Utils.findRequiredViewAsType(source, R.id.ptr_classic, "field 'ptr_classic'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PariseActivity target = this.target;
    // A second call throws instead of clearing again, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likeToday = null;
    target.likeSum = null;
    target.lookRanking = null;
    target.tvGetParise = null;
    target.v1 = null;
    target.rlGetParise = null;
    target.tvToParise = null;
    target.v2 = null;
    target.rlToParise = null;
    target.rlList = null;
    target.ptr_classic = null;

    // Removing the listeners means the views no longer hold a reference back to the activity.
    lookRankingView.setOnClickListener(null);
    lookRankingView = null;
    rlGetPariseView.setOnClickListener(null);
    rlGetPariseView = null;
    rlToPariseView.setOnClickListener(null);
    rlToPariseView = null;
  }
}
