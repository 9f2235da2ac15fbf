/*
 * Binds InBoxActivity's swipe layout, state layout and list view by id, and nulls them on unbind.
 */
package com.lanrilor.parent.activity.tool.mailbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.StateLayout;

public class InBoxActivity_ViewBinding implements Unbinder {
  private InBoxActivity target;

  @UiThread
  public InBoxActivity_ViewBinding(InBoxActivity target) {
    // When no source view is given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InBoxActivity_ViewBinding(InBoxActivity target, View source) {
    this.target = target;

    // Required lookups fail during binding if an id is missing or the view is of another type.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
    target.recycer = Utils.findRequiredViewAsType(source, R.id.recycer, "field 'recycer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InBoxActivity target = this.target;
    // A repeated unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.statelayout = null;
    target.recycer = null;
  }
}
