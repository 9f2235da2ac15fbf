/*
 * ButterKnife binding for `CommunityNewMessageActivity`. It fills the list and state-layout fields
 * from the view tree and nulls them again on `unbind`.
 */
package com.lanrilor.parent.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.StateLayout;

public class CommunityNewMessageActivity_ViewBinding implements Unbinder {
  private CommunityNewMessageActivity target;

  @UiThread
  public CommunityNewMessageActivity_ViewBinding(CommunityNewMessageActivity target) {
    // The lookup root defaults to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityNewMessageActivity_ViewBinding(CommunityNewMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, so layout errors show
    // up at bind time.
    target.recycerType = Utils.findRequiredViewAsType(source, R.id.recycer, "field 'recycerType'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityNewMessageActivity target = this.target;
    // A repeated `unbind` throws, because the first call already cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycerType = null;
    target.stateLayout = null;
  }
}
