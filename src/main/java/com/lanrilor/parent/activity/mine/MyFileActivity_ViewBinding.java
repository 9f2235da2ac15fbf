/*
 * Binds MyFileActivity's single StateLayout field from the statelayout id in a source view, the
 * window's decor view by default, and nulls it with the stored target in unbind; a second unbind
 * throws.
 */
package com.lanrilor.parent.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.StateLayout;

public class MyFileActivity_ViewBinding implements Unbinder {
  private MyFileActivity target;

  @UiThread
  public MyFileActivity_ViewBinding(MyFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFileActivity_ViewBinding(MyFileActivity target, View source) {
    this.target = target;

    // Throws if the layout has no StateLayout under this id.
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statelayout = null;
  }
}
