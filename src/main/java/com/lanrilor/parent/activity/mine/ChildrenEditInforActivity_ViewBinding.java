/*
 * Connects ChildrenEditInforActivity to its layout. The constructor looks up eight views by id
 * under a root view and writes them into the activity's fields. unbind() later sets those same
 * fields back to null. Construction must come first, and unbind() may run only once per binding,
 * because the first call clears the held target.
 */
package com.lanrilor.parent.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChildrenEditInforActivity_ViewBinding implements Unbinder {
  private ChildrenEditInforActivity target;

  @UiThread
  public ChildrenEditInforActivity_ViewBinding(ChildrenEditInforActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildrenEditInforActivity_ViewBinding(ChildrenEditInforActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view is not
    // of the given class, so the layout and the field types must stay in step.
    target.img_child_head = Utils.findRequiredViewAsType(source, R.id.img_child_head, "field 'img_child_head'", CircleImageView.class);
    target.tv_childname = Utils.findRequiredViewAsType(source, R.id.tv_childname, "field 'tv_childname'", TextView.class);
    target.tv_bj = Utils.findRequiredViewAsType(source, R.id.tv_bj, "field 'tv_bj'", TextView.class);
    target.tv_xh = Utils.findRequiredViewAsType(source, R.id.tv_xh, "field 'tv_xh'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rl_img_child_head = Utils.findRequiredViewAsType(source, R.id.rl_img_child_head, "field 'rl_img_child_head'", RelativeLayout.class);
    // The field is named iv_sex but is filled from the img_choose view; renaming either side means
    // changing this line to match.
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.img_choose, "field 'iv_sex'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildrenEditInforActivity target = this.target;
    // A second unbind() lands here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_child_head = null;
    target.tv_childname = null;
    target.tv_bj = null;
    target.tv_xh = null;
    target.tv_age = null;
    target.tv_address = null;
    target.rl_img_child_head = null;
    target.iv_sex = null;
  }
}
