/*
 * Connects StudentCheckHistoryActivity to its layout. Ten views (the calendar, the list, two state
 * layouts, the month titles and the three count labels) are looked up into the activity's fields
 * by id and type. The previous- and next-month areas get click listeners that call
 * onLayoutBeforClicked and onLayoutNextClicked. unbind nulls all ten fields, detaches both
 * listeners and throws IllegalStateException if it is called again.
 */
package com.lanrilor.parent.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.lanrilor.parent.R;
import com.lanrilor.parent.view.StateLayout;

public class StudentCheckHistoryActivity_ViewBinding implements Unbinder {
  private StudentCheckHistoryActivity target;

  /**
   * Only the two clickable areas are kept, view2131296600 for layout_befor and view2131296618 for
   * layout_next, because unbind must clear their listeners; the other views need no handle here.
   */
  private View view2131296600;

  private View view2131296618;

  @UiThread
  public StudentCheckHistoryActivity_ViewBinding(StudentCheckHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentCheckHistoryActivity_ViewBinding(final StudentCheckHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks both that the view exists and its class, so a calendarView
    // that is not a CalendarView fails here rather than at a later use in the activity.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Two StateLayout ids feed two fields: layout_root drives the whole screen's content and error
    // states, while layout_state_two only switches the selected day's list between content and
    // empty.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'stateLayout'", StateLayout.class);
    target.stateLayoutRecyc = Utils.findRequiredViewAsType(source, R.id.layout_state_two, "field 'stateLayoutRecyc'", StateLayout.class);
    target.tvBrfoeMonth = Utils.findRequiredViewAsType(source, R.id.tv_brfoe_month, "field 'tvBrfoeMonth'", TextView.class);
    target.tvNowMonth = Utils.findRequiredViewAsType(source, R.id.tv_now_month, "field 'tvNowMonth'", TextView.class);
    target.tvNextMonth = Utils.findRequiredViewAsType(source, R.id.tv_next_month, "field 'tvNextMonth'", TextView.class);
    target.tvStateZc = Utils.findRequiredViewAsType(source, R.id.tv_state_zc, "field 'tvStateZc'", TextView.class);
    target.tvStateQj = Utils.findRequiredViewAsType(source, R.id.tv_state_qj, "field 'tvStateQj'", TextView.class);
    target.tvStateYc = Utils.findRequiredViewAsType(source, R.id.tv_state_yc, "field 'tvStateYc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_befor, "method 'onLayoutBeforClicked'");
    view2131296600 = view;
    // Both clicks are debounced, and the handlers take no view argument because each area has its
    // own method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutBeforClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_next, "method 'onLayoutNextClicked'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentCheckHistoryActivity target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.recyclerView = null;
    target.stateLayout = null;
    target.stateLayoutRecyc = null;
    target.tvBrfoeMonth = null;
    target.tvNowMonth = null;
    target.tvNextMonth = null;
    target.tvStateZc = null;
    target.tvStateQj = null;
    target.tvStateYc = null;

    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
  }
}
