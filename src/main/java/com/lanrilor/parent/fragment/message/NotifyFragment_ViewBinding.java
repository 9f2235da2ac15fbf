/*
 * Butter Knife binding for NotifyFragment. The constructor finds each bound view by id in the
 * inflated layout and assigns it to the matching fragment field, throwing if an id is missing or
 * has the wrong type. unbind later sets those fields back to null.
 */
package com.lanrilor.parent.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;

public class NotifyFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the binding as cleared.
   */
  private NotifyFragment target;

  @UiThread
  public NotifyFragment_ViewBinding(NotifyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.recyclerView_title, "field 'recyclerViewTitle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvIsRead = Utils.findRequiredViewAsType(source, R.id.tv_isRead, "field 'tvIsRead'", TextView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerViewTitle = null;
    target.refreshLayout = null;
    target.tvIsRead = null;
    target.empty_view = null;
  }
}
