/*
 * Binds SendMailNextActivity's view fields to views in its layout and routes clicks on
 * iv_letter_after and ll_tip to its onClick. The one-argument constructor uses the window's decor
 * view as the search root. unbind clears the fields and both click listeners, and a second call
 * throws.
 */
package com.lanrilor.parent.activity.tool.mailbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;

public class SendMailNextActivity_ViewBinding implements Unbinder {
  private SendMailNextActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view7f090305;

  private View view7f090371;

  @UiThread
  public SendMailNextActivity_ViewBinding(SendMailNextActivity target) {
    // Searches the decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMailNextActivity_ViewBinding(final SendMailNextActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has the wrong type, naming the
    // field in its message.
    target.iv_ico = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'iv_ico'", ImageView.class);
    target.rl_letter = Utils.findRequiredViewAsType(source, R.id.rl_letter, "field 'rl_letter'", RelativeLayout.class);
    target.ivLetter = Utils.findRequiredViewAsType(source, R.id.iv_letter, "field 'ivLetter'", ImageView.class);
    target.iv_letter_top = Utils.findRequiredViewAsType(source, R.id.iv_letter_top, "field 'iv_letter_top'", ImageView.class);
    target.iv_letter_bottom = Utils.findRequiredViewAsType(source, R.id.iv_letter_bottom, "field 'iv_letter_bottom'", ImageView.class);
    // Views that are both fields and click targets are found once and cast separately, then get a
    // debouncing listener that forwards to target.onClick.
    view = Utils.findRequiredView(source, R.id.iv_letter_after, "field 'iv_letter_after' and method 'onClick'");
    target.iv_letter_after = Utils.castView(view, R.id.iv_letter_after, "field 'iv_letter_after'", ImageView.class);
    view7f090305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tip, "field 'll_tip' and method 'onClick'");
    target.ll_tip = Utils.castView(view, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    view7f090371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_send = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'll_send'", LinearLayout.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMailNextActivity target = this.target;
    // target is cleared first, so any later unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ico = null;
    target.rl_letter = null;
    target.ivLetter = null;
    target.iv_letter_top = null;
    target.iv_letter_bottom = null;
    target.iv_letter_after = null;
    target.ll_tip = null;
    target.ll_send = null;
    target.ivTip = null;

    // Removing the listeners stops the views from referring back to the activity.
    view7f090305.setOnClickListener(null);
    view7f090305 = null;
    view7f090371.setOnClickListener(null);
    view7f090371 = null;
  }
}
