/*
 * ButterKnife binding for `CommunityNewMessageDetailActivity`. It assigns the list, state layout
 * and swipe-refresh views by id, and clears those same fields on `unbind`.
 */
package com.lanrilor.parent.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.StateLayout;

public class CommunityNewMessageDetailActivity_ViewBinding implements Unbinder {
  private CommunityNewMessageDetailActivity target;

  @UiThread
  public CommunityNewMessageDetailActivity_ViewBinding(CommunityNewMessageDetailActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityNewMessageDetailActivity_ViewBinding(CommunityNewMessageDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected type, so layout
    // mismatches fail when the activity binds.
    target.recycer = Utils.findRequiredViewAsType(source, R.id.recycer, "field 'recycer'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'stateLayout'", StateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityNewMessageDetailActivity target = this.target;
    // `unbind` can succeed only once: `target` is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycer = null;
    target.stateLayout = null;
    target.refreshLayout = null;
  }
}
