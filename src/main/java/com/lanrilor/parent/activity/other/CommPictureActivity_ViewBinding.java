/*
 * Links CommPictureActivity's four view fields to the views with matching ids in its layout, and
 * clears them in unbind. No click listeners are installed here.
 */
package com.lanrilor.parent.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrilor.parent.R;

public class CommPictureActivity_ViewBinding implements Unbinder {
  private CommPictureActivity target;

  @UiThread
  public CommPictureActivity_ViewBinding(CommPictureActivity target) {
    // Uses the decor view, so binding must happen after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommPictureActivity_ViewBinding(CommPictureActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a missing layout
    // view fails here rather than later in init.
    target.ptr_classic = Utils.findRequiredViewAsType(source, R.id.ptr_classic, "field 'ptr_classic'", SmartRefreshLayout.class);
    target.rlv_list = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlv_list'", RecyclerView.class);
    target.upload_pic = Utils.findRequiredViewAsType(source, R.id.upload_pic, "field 'upload_pic'", Button.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommPictureActivity target = this.target;
    // Calling unbind twice throws. target is nulled before the fields are cleared, which is how a
    // repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptr_classic = null;
    target.rlv_list = null;
    target.upload_pic = null;
    target.delete = null;
  }
}
