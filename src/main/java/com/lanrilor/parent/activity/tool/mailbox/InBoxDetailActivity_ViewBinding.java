/*
 * Binds the views of InBoxDetailActivity to its annotated fields by resource id, and routes clicks
 * on iv_add and img to lookBigPic. The constructor searches under the given root view. unbind
 * reverses the work: it nulls each bound field and detaches both click listeners.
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
import com.lanrilor.parent.view.LinedEditText;

public class InBoxDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is nulled on unbind, which marks the binding as cleared.
   */
  private InBoxDetailActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View ivAddView;

  private View imgView;

  @UiThread
  public InBoxDetailActivity_ViewBinding(InBoxDetailActivity target) {
    // With no root given, the activity window's decor view is searched, so any view in the layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InBoxDetailActivity_ViewBinding(final InBoxDetailActivity target, View source) {
    this.target = target;

    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", LinedEditText.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    View view;
    // A required lookup: ButterKnife throws if the id is missing from the layout. The description
    // names both the field and the method, for its error message.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'lookBigPic'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    ivAddView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps opens the image
    // viewer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookBigPic();
      }
    });
    target.ll_view_2 = Utils.findRequiredViewAsType(source, R.id.ll_view_2, "field 'll_view_2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'lookBigPic'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookBigPic();
      }
    });
    target.top_name = Utils.findRequiredViewAsType(source, R.id.top_name, "field 'top_name'", TextView.class);
    target.top_date = Utils.findRequiredViewAsType(source, R.id.top_date, "field 'top_date'", TextView.class);
    target.top_class = Utils.findRequiredViewAsType(source, R.id.top_class, "field 'top_class'", TextView.class);
    target.top_content = Utils.findRequiredViewAsType(source, R.id.top_content, "field 'top_content'", TextView.class);
    target.bottom_name = Utils.findRequiredViewAsType(source, R.id.bottom_name, "field 'bottom_name'", TextView.class);
    target.bottom_content = Utils.findRequiredViewAsType(source, R.id.bottom_content, "field 'bottom_content'", LinedEditText.class);
    target.bottom_num = Utils.findRequiredViewAsType(source, R.id.bottom_num, "field 'bottom_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InBoxDetailActivity target = this.target;
    // A second unbind call fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.ll_content = null;
    target.iv_add = null;
    target.ll_view_2 = null;
    target.img = null;
    target.top_name = null;
    target.top_date = null;
    target.top_class = null;
    target.top_content = null;
    target.bottom_name = null;
    target.bottom_content = null;
    target.bottom_num = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
    imgView.setOnClickListener(null);
    imgView = null;
  }
}
