/*
 * Connects PariseRankActivity's list and refresh layout to their views by id, with no click
 * handling. The constructor fills both fields from a root view, and unbind() clears them; a second
 * unbind() throws.
 */
package com.lanrilor.parent.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrilor.parent.R;

public class PariseRankActivity_ViewBinding implements Unbinder {
  private PariseRankActivity target;

  @UiThread
  public PariseRankActivity_ViewBinding(PariseRankActivity target) {
    // The window's decor view is the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PariseRankActivity_ViewBinding(PariseRankActivity target, View source) {
    this.target = target;

    // A lookup fails with the field's name if the id is missing or belongs to a different view
    // type.
    target.ptr_classic = Utils.findRequiredViewAsType(source, R.id.ptr_classic, "field 'ptr_classic'", SmartRefreshLayout.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PariseRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptr_classic = null;
    target.rlList = null;
  }
}
