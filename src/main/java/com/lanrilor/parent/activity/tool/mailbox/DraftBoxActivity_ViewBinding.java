/*
 * Binds DraftBoxActivity's views by id and routes taps on the delete view to deleteClick. unbind
 * clears those fields and removes the listener.
 */
package com.lanrilor.parent.activity.tool.mailbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.CustomStateText;
import com.lanrilor.parent.view.StateLayout;

public class DraftBoxActivity_ViewBinding implements Unbinder {
  private DraftBoxActivity target;

  /**
   * Holds the delete view so unbind can detach its click listener after the target's fields are
   * cleared.
   */
  private View view2131296424;

  @UiThread
  public DraftBoxActivity_ViewBinding(DraftBoxActivity target) {
    // When no source view is given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftBoxActivity_ViewBinding(final DraftBoxActivity target, View source) {
    this.target = target;

    View view;
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
    target.recycer = Utils.findRequiredViewAsType(source, R.id.recycer, "field 'recycer'", RecyclerView.class);
    // The delete view is looked up once, cast to CustomStateText for the field, and kept in the
    // field above for the click listener.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'deleteClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", CustomStateText.class);
    view2131296424 = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself, so a
    // quick double tap does not run deleteClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftBoxActivity target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.statelayout = null;
    target.recycer = null;
    target.delete = null;

    // Removing the listener stops a later tap from calling deleteClick on a target that has been
    // released.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
