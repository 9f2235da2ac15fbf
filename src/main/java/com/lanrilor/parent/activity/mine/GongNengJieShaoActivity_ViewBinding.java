/*
 * Looks up the activity's RecyclerView and StateLayout by id in a source view, casts each to its
 * field type and stores it in the target's fields; unbind nulls both fields and the binding's own
 * reference. The one-argument constructor uses the window's decor view as the source, so the
 * content view must already be set when it runs.
 */
package com.lanrilor.parent.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.StateLayout;

public class GongNengJieShaoActivity_ViewBinding implements Unbinder {
  private GongNengJieShaoActivity target;

  @UiThread
  public GongNengJieShaoActivity_ViewBinding(GongNengJieShaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GongNengJieShaoActivity_ViewBinding(GongNengJieShaoActivity target, View source) {
    this.target = target;

    target.recycer = Utils.findRequiredViewAsType(source, R.id.recycer, "field 'recycer'", RecyclerView.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GongNengJieShaoActivity target = this.target;
    // A cleared reference means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycer = null;
    target.statelayout = null;
  }
}
