/*
 * Connects EditUserInfomationActivity to its layout. The constructor looks up each view, assigns
 * it to the matching field and attaches click listeners that forward to onClick, and unbind undoes
 * all of it. The four clickable views are kept in fields so unbind can remove their listeners. The
 * lookups are required ones, so a missing view id or a view of the wrong type fails during binding
 * rather than later.
 */
package com.lanrilor.parent.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.StateLayout;

public class EditUserInfomationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private EditUserInfomationActivity target;

  private View view2131296660;

  private View view2131296786;

  private View view2131296657;

  private View view2131296791;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public EditUserInfomationActivity_ViewBinding(EditUserInfomationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfomationActivity_ViewBinding(final EditUserInfomationActivity target,
      View source) {
    this.target = target;

    View view;
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tvZc'", TextView.class);
    target.tvXl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tvXl'", TextView.class);
    target.rlv_commPicList = Utils.findRequiredViewAsType(source, R.id.rlv_commPicList, "field 'rlv_commPicList'", RecyclerView.class);
    target.commPicCount = Utils.findRequiredViewAsType(source, R.id.commPicCount, "field 'commPicCount'", TextView.class);
    target.rlv_horPicList = Utils.findRequiredViewAsType(source, R.id.rlv_horPicList, "field 'rlv_horPicList'", RecyclerView.class);
    target.horPicCount = Utils.findRequiredViewAsType(source, R.id.horPicCount, "field 'horPicCount'", TextView.class);
    target.tv_graduateShcool = Utils.findRequiredViewAsType(source, R.id.tv_graduateShcool, "field 'tv_graduateShcool'", TextView.class);
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap cannot start two screens.
    view = Utils.findRequiredView(source, R.id.ll_horPicture, "method 'onClick'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commPicture, "method 'onClick'");
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickName, "method 'onClick'");
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfomationActivity target = this.target;
    // A repeated unbind throws because target is already null; clearing the fields leaves the
    // activity holding no views from the old binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statelayout = null;
    target.tvNickName = null;
    target.tvName = null;
    target.tvPost = null;
    target.tvZc = null;
    target.tvXl = null;
    target.rlv_commPicList = null;
    target.commPicCount = null;
    target.rlv_horPicList = null;
    target.horPicCount = null;
    target.tv_graduateShcool = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the unbound activity.
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
  }
}
