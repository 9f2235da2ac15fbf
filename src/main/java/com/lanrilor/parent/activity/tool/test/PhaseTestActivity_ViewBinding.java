/*
 * Fills the activity's three view fields by id and clears them again. The constructor looks up
 * each required view under a root view and assigns it, and unbind sets the fields back to null.
 * unbind works once per binding and throws on a second call.
 */
package com.lanrilor.parent.activity.tool.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.StateLayout;

public class PhaseTestActivity_ViewBinding implements Unbinder {
  private PhaseTestActivity target;

  @UiThread
  public PhaseTestActivity_ViewBinding(PhaseTestActivity target) {
    // Uses the window's decor view as the lookup root, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhaseTestActivity_ViewBinding(PhaseTestActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view has another type, so a layout
    // missing any of these views fails here rather than later.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhaseTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind fail the check above.
    this.target = null;

    target.swipeLayout = null;
    target.statelayout = null;
    target.recyclerView = null;
  }
}
