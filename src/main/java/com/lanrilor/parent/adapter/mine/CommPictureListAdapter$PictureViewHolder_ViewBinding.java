/*
 * Binds a CommPictureListAdapter.PictureViewHolder to its row view. The constructor finds the
 * image and the check box by id, failing if either is missing or of another type, and stores them
 * in the holder's fields. unbind nulls those fields and the held target.
 */
package com.lanrilor.parent.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;

public class CommPictureListAdapter$PictureViewHolder_ViewBinding implements Unbinder {
  private CommPictureListAdapter.PictureViewHolder target;

  @UiThread
  public CommPictureListAdapter$PictureViewHolder_ViewBinding(
      CommPictureListAdapter.PictureViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.cb_selector = Utils.findRequiredViewAsType(source, R.id.cb_selector, "field 'cb_selector'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommPictureListAdapter.PictureViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.cb_selector = null;
  }
}
