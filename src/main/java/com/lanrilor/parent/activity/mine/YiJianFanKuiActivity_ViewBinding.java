/*
 * Connects YiJianFanKuiActivity's annotated fields and click handlers to the views of its layout,
 * and undoes those links in unbind. The constructor looks up each view by id, assigns the two edit
 * fields and the four-item typesView list, and installs debouncing click listeners that forward to
 * up or onViewClicked. The views that carry listeners are kept in fields so unbind can detach them
 * later.
 */
package com.lanrilor.parent.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.CustomStateText;
import com.lanrilor.parent.view.NumberEditText;

public class YiJianFanKuiActivity_ViewBinding implements Unbinder {
  private YiJianFanKuiActivity target;

  private View sureView;

  private View type1View;

  private View type2View;

  private View type3View;

  private View type4View;

  @UiThread
  public YiJianFanKuiActivity_ViewBinding(YiJianFanKuiActivity target) {
    // Binds against the activity's decor view, so the content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YiJianFanKuiActivity_ViewBinding(final YiJianFanKuiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so layout mismatches fail at bind time.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", NumberEditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'up'");
    sureView = view;
    // DebouncingOnClickListener drops any click that arrives before its posted re-enable runs, so
    // a fast double tap calls up only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.up();
      }
    });
    // All four type views share onViewClicked and pass the clicked view, which the activity then
    // switches on by id.
    view = Utils.findRequiredView(source, R.id.tv_type1, "method 'onViewClicked'");
    type1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type2, "method 'onViewClicked'");
    type2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type3, "method 'onViewClicked'");
    type3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type4, "method 'onViewClicked'");
    type4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same four ids are looked up again to build the list. Their order fixes the indexes 0 to
    // 3 that onTypeClick uses for nowPos.
    target.typesView = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'typesView'", CustomStateText.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'typesView'", CustomStateText.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'typesView'", CustomStateText.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_type4, "field 'typesView'", CustomStateText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    YiJianFanKuiActivity target = this.target;
    // A second unbind throws instead of passing silently. Clearing target first is what marks this
    // binding as already used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.editEmail = null;
    target.typesView = null;

    // Removing each listener drops the anonymous class's reference to the activity before the view
    // field is cleared.
    sureView.setOnClickListener(null);
    sureView = null;
    type1View.setOnClickListener(null);
    type1View = null;
    type2View.setOnClickListener(null);
    type2View = null;
    type3View.setOnClickListener(null);
    type3View = null;
    type4View.setOnClickListener(null);
    type4View = null;
  }
}
