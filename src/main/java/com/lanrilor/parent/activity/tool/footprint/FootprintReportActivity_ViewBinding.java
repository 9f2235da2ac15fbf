/*
 * Connects FootprintReportActivity's bound fields and its onViewOnclick handler to views found
 * under a source view, and undoes that in unbind. The one-argument constructor uses the window's
 * decor view as that source. Each lookup is required: a missing id throws at bind time, and the
 * description string names the field or method in the error. The four clickable views are kept in
 * fields only so unbind can detach their listeners.
 */
package com.lanrilor.parent.activity.tool.footprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.StateLayout;

public class FootprintReportActivity_ViewBinding implements Unbinder {
  private FootprintReportActivity target;

  private View tvCommentCountView;

  private View tvCommentView;

  private View hideView;

  private View llSendView;

  @UiThread
  public FootprintReportActivity_ViewBinding(FootprintReportActivity target) {
    // The decor view holds the whole inflated layout, so every id below resolves from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootprintReportActivity_ViewBinding(final FootprintReportActivity target, View source) {
    this.target = target;

    View view;
    // tv_commentCount is both a bound field and a click target, so the single lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_commentCount, "field 'tvCommentCount' and method 'onViewOnclick'");
    target.tvCommentCount = Utils.castView(view, R.id.tv_commentCount, "field 'tvCommentCount'", TextView.class);
    tvCommentCountView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap does not open two dialogs or start two fetches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOnclick(p0);
      }
    });
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_likeCount, "field 'tvLikeCount'", TextView.class);
    target.rl_comment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rl_comment'", RelativeLayout.class);
    target.allCount = Utils.findRequiredViewAsType(source, R.id.allCount, "field 'allCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
    // tv_comment, hide and ll_send are click targets only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewOnclick'");
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide, "method 'onViewOnclick'");
    hideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send, "method 'onViewOnclick'");
    llSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FootprintReportActivity target = this.target;
    // A second unbind throws, because target is cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentCount = null;
    target.tvLikeCount = null;
    target.rl_comment = null;
    target.allCount = null;
    target.recyclerView = null;
    target.statelayout = null;

    // Clearing each listener drops the anonymous listener's reference to the activity held by
    // these views.
    tvCommentCountView.setOnClickListener(null);
    tvCommentCountView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    hideView.setOnClickListener(null);
    hideView = null;
    llSendView.setOnClickListener(null);
    llSendView = null;
  }
}
