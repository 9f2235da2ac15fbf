/*
 * Binds MessageFragment's icon, tab strip and pager fields, and attaches a click handler to the
 * icon that calls goToContact. unbind reverses both: it detaches the listener and then drops the
 * stored view reference.
 */
package com.lanrilor.parent.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanrilor.parent.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept only so unbind can remove the click listener, which holds the fragment.
   */
  private View maillistIconView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the label names both in the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.Maillist_icon, "field 'MaillistIcon' and method 'goToContact'");
    target.MaillistIcon = Utils.castView(view, R.id.Maillist_icon, "field 'MaillistIcon'", ImageView.class);
    maillistIconView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after one it has handled,
    // so a quick double tap calls goToContact once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToContact();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpagerMessage = Utils.findRequiredViewAsType(source, R.id.viewpager_message, "field 'viewpagerMessage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MaillistIcon = null;
    target.tabLayout = null;
    target.viewpagerMessage = null;

    // Removing the listener drops the anonymous handler's hold on the fragment.
    maillistIconView.setOnClickListener(null);
    maillistIconView = null;
  }
}
