/*
 * Binds TeacherAppraisingActivity's annotated view fields and releases them again. The constructor
 * looks up every view by id under a root view, checks its type and assigns it to the activity's
 * field. unbind sets those same fields back to null and drops the activity reference. A second
 * unbind throws, because the cleared reference marks the bindings as already released.
 */
package com.lanrilor.parent.activity.tool.footprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.StateLayout;

public class TeacherAppraisingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards is the signal that the bindings are already cleared.
   */
  private TeacherAppraisingActivity target;

  @UiThread
  public TeacherAppraisingActivity_ViewBinding(TeacherAppraisingActivity target) {
    // The window's decor view is used as the root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherAppraisingActivity_ViewBinding(TeacherAppraisingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name is used only in that error message.
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
    target.statelayout1 = Utils.findRequiredViewAsType(source, R.id.statelayout1, "field 'statelayout1'", StateLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_endTip = Utils.findRequiredViewAsType(source, R.id.tv_endTip, "field 'tv_endTip'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'pic_list'", RecyclerView.class);
    target.iv_mainbg = Utils.findRequiredViewAsType(source, R.id.iv_mainbg, "field 'iv_mainbg'", ImageView.class);
    target.iv_bgup = Utils.findRequiredViewAsType(source, R.id.iv_bgup, "field 'iv_bgup'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAppraisingActivity target = this.target;
    // Prevents a second unbind, which would otherwise silently null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    // Nulling each field releases the activity's references to its views.
    target.statelayout = null;
    target.statelayout1 = null;
    target.nsv = null;
    target.tvContent = null;
    target.tv_endTip = null;
    target.tvEndTime = null;
    target.tvTitle = null;
    target.pic_list = null;
    target.iv_mainbg = null;
    target.iv_bgup = null;
  }
}
