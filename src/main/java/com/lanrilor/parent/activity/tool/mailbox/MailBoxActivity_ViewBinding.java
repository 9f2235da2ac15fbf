/*
 * Binds the views of MailBoxActivity to its annotated fields by resource id. It also connects six
 * clickable views to onClickView, passing the tapped view so that method can switch on its id.
 * unbind nulls the fields, then detaches each listener through the saved view references.
 */
package com.lanrilor.parent.activity.tool.mailbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.CustomStateText;
import com.lanrilor.parent.view.LinedEditText;

public class MailBoxActivity_ViewBinding implements Unbinder {
  private MailBoxActivity target;

  /**
   * Each clicked view is kept so unbind can clear its listener. Three of them (tv_isEnd,
   * rl_draft_box, btn_title_bar_right) have no field in the activity and are reachable only here.
   */
  private View etToEditView;

  private View redPointBigView;

  private View llToLookView;

  private View tvIsEndView;

  private View rlDraftBoxView;

  private View btnTitleBarRightView;

  @UiThread
  public MailBoxActivity_ViewBinding(MailBoxActivity target) {
    // The decor view is used as the search root, which also covers btn_title_bar_right in the
    // title bar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailBoxActivity_ViewBinding(final MailBoxActivity target, View source) {
    this.target = target;

    target.iv_ico = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'iv_ico'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_toEdit, "field 'et_toEdit' and method 'onClickView'");
    target.et_toEdit = Utils.castView(view, R.id.et_toEdit, "field 'et_toEdit'", LinedEditText.class);
    etToEditView = view;
    // Passing p0 on matters: onClickView picks its target screen from the tapped view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_draft_num = Utils.findRequiredViewAsType(source, R.id.tv_draft_num, "field 'tv_draft_num'", TextView.class);
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.redPoint, "field 'redPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.redPoint_big, "field 'redPoint_big' and method 'onClickView'");
    target.redPoint_big = Utils.castView(view, R.id.redPoint_big, "field 'redPoint_big'", CustomStateText.class);
    redPointBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_toLook, "field 'll_toLook' and method 'onClickView'");
    target.ll_toLook = Utils.castView(view, R.id.ll_toLook, "field 'll_toLook'", LinearLayout.class);
    llToLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // This is a method-only binding: the view is required and gets a listener, but no activity
    // field receives it.
    view = Utils.findRequiredView(source, R.id.tv_isEnd, "method 'onClickView'");
    tvIsEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_draft_box, "method 'onClickView'");
    rlDraftBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_bar_right, "method 'onClickView'");
    btnTitleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MailBoxActivity target = this.target;
    // Calling unbind twice throws instead of failing on already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ico = null;
    target.et_toEdit = null;
    target.tv_draft_num = null;
    target.redPoint = null;
    target.redPoint_big = null;
    target.ll_toLook = null;

    // Listeners are cleared through the saved references, because the activity's fields were
    // nulled just above and three of the views never had a field.
    etToEditView.setOnClickListener(null);
    etToEditView = null;
    redPointBigView.setOnClickListener(null);
    redPointBigView = null;
    llToLookView.setOnClickListener(null);
    llToLookView = null;
    tvIsEndView.setOnClickListener(null);
    tvIsEndView = null;
    rlDraftBoxView.setOnClickListener(null);
    rlDraftBoxView = null;
    btnTitleBarRightView.setOnClickListener(null);
    btnTitleBarRightView = null;
  }
}
