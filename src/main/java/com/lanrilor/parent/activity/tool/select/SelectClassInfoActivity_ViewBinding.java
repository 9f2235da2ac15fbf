/*
 * Connects SelectClassInfoActivity's annotated fields to its layout views and routes clicks on the
 * signup and cancel views to onViewClicked and cancleSelect. The constructor finds each required
 * view under the root and casts it into its field. For those two views it also installs a
 * debounced click listener and keeps the raw view. unbind reverses this: it nulls the fields,
 * detaches both listeners and drops the kept views, and may run only once.
 */
package com.lanrilor.parent.activity.tool.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.CustomStateText;
import com.lanrilor.parent.view.ExtButton;

public class SelectClassInfoActivity_ViewBinding implements Unbinder {
  private SelectClassInfoActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's fields are nulled.
   */
  private View tvUpView;
  private View tvUpCancleView;

  @UiThread
  public SelectClassInfoActivity_ViewBinding(SelectClassInfoActivity target) {
    // Defaults the search root to the window's decor view, which needs the activity's content
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectClassInfoActivity_ViewBinding(final SelectClassInfoActivity target, View source) {
    this.target = target;

    // Reused for the two clickable views: each is fetched as a plain View so the listener can be
    // set on it, then cast into the typed field.
    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ibtnTitleBarLeft = Utils.findRequiredViewAsType(source, R.id.ibtn_title_bar_left, "field 'ibtnTitleBarLeft'", ImageButton.class);
    target.btnTitleBarRight = Utils.findRequiredViewAsType(source, R.id.btn_title_bar_right, "field 'btnTitleBarRight'", ExtButton.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tvInfoTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // The description names both the field and the handler, so a missing view reports what
    // depended on it.
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onViewClicked'");
    target.tvUp = Utils.castView(view, R.id.tv_up, "field 'tvUp'", CustomStateText.class);
    tvUpView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // handling the previous one, so a quick double tap does not send the signup request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so the listener calls the activity directly
        // rather than through this binding's target field, which unbind clears.
        target.onViewClicked();
      }
    });
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tvUpFalse = Utils.findRequiredViewAsType(source, R.id.tv_up_false, "field 'tvUpFalse'", CustomStateText.class);
    view = Utils.findRequiredView(source, R.id.tv_up_cancle, "field 'tvUpCancle' and method 'cancleSelect'");
    target.tvUpCancle = Utils.castView(view, R.id.tv_up_cancle, "field 'tvUpCancle'", CustomStateText.class);
    tvUpCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancleSelect();
      }
    });
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectClassInfoActivity target = this.target;
    // Calling unbind twice throws rather than touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.ibtnTitleBarLeft = null;
    target.btnTitleBarRight = null;
    target.llTitleBar = null;
    target.ivBg = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvNum = null;
    target.tvTeacher = null;
    target.tvTeacherName = null;
    target.tvAddr = null;
    target.tvAddress = null;
    target.tvInfoTitle = null;
    target.tvInfo = null;
    target.tvUp = null;
    target.iv_close = null;
    target.tvUpFalse = null;
    target.tvUpCancle = null;
    target.countdownView = null;
    target.llTime = null;

    // Listeners are removed after the fields are cleared; by then only these kept references still
    // reach the views.
    tvUpView.setOnClickListener(null);
    tvUpView = null;
    tvUpCancleView.setOnClickListener(null);
    tvUpCancleView = null;
  }
}
