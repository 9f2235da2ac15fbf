/*
 * Connects the fragment's view fields to views in the inflated layout by id, failing with the
 * quoted field or method name when a required view is missing. Taps on tv_cancel and tv_delete go
 * to the fragment's cancel and delete handlers through debouncing listeners. unbind undoes all of
 * this and may run only once.
 */
package com.lanrilor.parent.fragment.tool.award;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.StateLayout;

public class AwardHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second call can be detected.
   */
  private AwardHistoryFragment target;

  /**
   * Kept so that unbind can detach the tv_cancel click listener.
   */
  private View view7f090290;

  /**
   * Kept so that unbind can detach the tv_delete click listener.
   */
  private View view7f09029e;

  @UiThread
  public AwardHistoryFragment_ViewBinding(final AwardHistoryFragment target, View source) {
    this.target = target;

    target.recycerView = Utils.findRequiredViewAsType(source, R.id.recycer, "field 'recycerView'",
        RecyclerView.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'stateLayout'", StateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view7f090290 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onTvCancelClicked'");
    view7f090290.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCancelClicked();
      }
    });
    view7f09029e = Utils.findRequiredView(source, R.id.tv_delete, "method 'onTvDeleteClicked'");
    view7f09029e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDeleteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardHistoryFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null removes the fragment's references to the views after unbinding.
    target.recycerView = null;
    target.layoutDelete = null;
    target.checkbox = null;
    target.stateLayout = null;
    target.refreshLayout = null;

    view7f090290.setOnClickListener(null);
    view7f090290 = null;
    view7f09029e.setOnClickListener(null);
    view7f09029e = null;
  }
}
