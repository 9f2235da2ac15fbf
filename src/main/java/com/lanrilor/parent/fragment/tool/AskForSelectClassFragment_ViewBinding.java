/*
 * Connects the four view fields of AskForSelectClassFragment to views found by id under the given
 * root, and clears them on unbind. The constructor must run before the fragment touches those
 * fields. unbind may run only once: a second call throws IllegalStateException because target is
 * already null.
 */
package com.lanrilor.parent.fragment.tool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.StateLayout;

public class AskForSelectClassFragment_ViewBinding implements Unbinder {
  private AskForSelectClassFragment target;

  @UiThread
  public AskForSelectClassFragment_ViewBinding(AskForSelectClassFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'stateLayout'", StateLayout.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskForSelectClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.stateLayout = null;
    target.ll_time = null;
    target.countdownView = null;
  }
}
