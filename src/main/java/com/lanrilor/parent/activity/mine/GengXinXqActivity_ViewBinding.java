/*
 * Binds the tv field to the tv_content view of GengXinXqActivity and clears it in unbind. Calling
 * unbind twice throws because the target reference is already null, and the one-argument
 * constructor binds against the window's decor view.
 */
package com.lanrilor.parent.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;

public class GengXinXqActivity_ViewBinding implements Unbinder {
  private GengXinXqActivity target;

  @UiThread
  public GengXinXqActivity_ViewBinding(GengXinXqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GengXinXqActivity_ViewBinding(GengXinXqActivity target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GengXinXqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
