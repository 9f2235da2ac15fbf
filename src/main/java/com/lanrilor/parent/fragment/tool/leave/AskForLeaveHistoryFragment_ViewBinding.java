/*
 * Links the fragment's view fields to views found by id in its layout and connects the cancel and
 * delete views to the fragment's click handlers. The constructor does this binding and unbind
 * undoes it, after which the same instance cannot be unbound again.
 */
package com.lanrilor.parent.fragment.tool.leave;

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

public class AskForLeaveHistoryFragment_ViewBinding implements Unbinder {
  private AskForLeaveHistoryFragment target;

  /**
   * The two click views are kept so that unbind can remove their listeners.
   */
  private View view2131296912;

  private View view2131296926;

  /**
   * Each lookup is required: a missing view or one of the wrong type throws, and the quoted text
   * names the field or method in the error. The debouncing listeners ignore quick repeat clicks.
   */
  @UiThread
  public AskForLeaveHistoryFragment_ViewBinding(final AskForLeaveHistoryFragment target,
      View source) {
    this.target = target;

    View view;
    target.recycerView = Utils.findRequiredViewAsType(source, R.id.recycer, "field 'recycerView'", RecyclerView.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'stateLayout'", StateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onTvCancelClicked'");
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onTvDeleteClicked'");
    view2131296926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDeleteClicked();
      }
    });
  }

  /**
   * Clearing the fields and listeners means the fragment no longer holds its views and the views
   * no longer hold the fragment; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AskForLeaveHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycerView = null;
    target.layoutDelete = null;
    target.checkbox = null;
    target.stateLayout = null;
    target.refreshLayout = null;

    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131296926.setOnClickListener(null);
    view2131296926 = null;
  }
}
