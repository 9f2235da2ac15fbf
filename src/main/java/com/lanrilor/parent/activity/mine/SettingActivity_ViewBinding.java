/*
 * Wires SettingActivity to its layout: tvName is looked up into a field, and five rows each get a
 * click listener that forwards the tapped view to onViewClicked, which switches on its id. The
 * one-argument constructor searches from the window's decor view. unbind clears the field and all
 * five listeners, and throws IllegalStateException on a second call.
 */
package com.lanrilor.parent.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The five view fields hold only the clickable rows, so that unbind can remove their listeners;
   * the activity itself never sees them.
   */
  private View view2131296622;

  private View view2131296619;

  private View view2131296599;

  private View view2131296612;

  private View view2131296933;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // findRequiredView throws, naming the 'onViewClicked' binding, when the layout lacks this id,
    // so the screen cannot open with a row left unwired.
    view = Utils.findRequiredView(source, R.id.layout_phone, "method 'onViewClicked'");
    view2131296622 = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 rather than a fixed id lets onViewClicked tell the rows apart by
        // view.getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_password, "method 'onViewClicked'");
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "method 'onViewClicked'");
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fankui, "method 'onViewClicked'");
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_login, "method 'onViewClicked'");
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;

    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
  }
}
