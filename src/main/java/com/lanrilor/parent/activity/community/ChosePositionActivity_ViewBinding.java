/*
 * ButterKnife binding for `ChosePositionActivity`. It looks up the tip text, map view and list,
 * stores them in the activity's fields, and routes clicks on the "no position" view to
 * `noPosition()`. `unbind` reverses all of this.
 */
package com.lanrilor.parent.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.lanrilor.parent.R;

public class ChosePositionActivity_ViewBinding implements Unbinder {
  private ChosePositionActivity target;

  private View viewNoPosition;

  @UiThread
  public ChosePositionActivity_ViewBinding(ChosePositionActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChosePositionActivity_ViewBinding(final ChosePositionActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is kept in a field only so that `unbind` can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.tv_no_position, "method 'noPosition'");
    viewNoPosition = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap cannot post the
    // empty-position event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noPosition();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChosePositionActivity target = this.target;
    // A second call fails fast, because `target` is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip = null;
    target.mapView = null;
    target.recyclerView = null;

    viewNoPosition.setOnClickListener(null);
    viewNoPosition = null;
  }
}
