/*
 * Connects an AskForLeaveActivity to its layout by looking up eight views into the activity's
 * fields. It also attaches debounced click listeners to five views that call the activity's
 * handlers, and keeps those views so unbind can detach them. The binding must be created after the
 * layout is set, since each lookup fails on a missing view. unbind may be called only once, and
 * afterwards the activity's bound fields are null.
 */
package com.lanrilor.parent.activity.tool.leave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.NumberEditText;

public class AskForLeaveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its already-cleared flag.
   */
  private AskForLeaveActivity target;

  /**
   * Each clicked view is held only so unbind can remove its listener.
   */
  private View viewTvUp;

  private View viewLayoutChoseType;

  private View viewLayoutChoseStartTime;

  private View viewLayoutChoseEndTime;

  private View viewLayoutChosePic;

  @UiThread
  public AskForLeaveActivity_ViewBinding(AskForLeaveActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskForLeaveActivity_ViewBinding(final AskForLeaveActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error message.
    target.recycerPic = Utils.findRequiredViewAsType(source, R.id.recyc_pic, "field 'recycerPic'", RecyclerView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.editDay = Utils.findRequiredViewAsType(source, R.id.edit_day, "field 'editDay'", EditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", NumberEditText.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvUserName'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_up, "method 'addAskForLeave'");
    viewTvUp = view;
    // The debouncing listener drops repeat clicks that arrive in rapid succession, so a double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAskForLeave();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_chose_type, "method 'onLayoutChoseTypeClicked'");
    viewLayoutChoseType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutChoseTypeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_chose_start_time, "method 'onLayoutChoseStartTimeClicked'");
    viewLayoutChoseStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutChoseStartTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_chose_end_time, "method 'onLayoutChoseEndTimeClicked'");
    viewLayoutChoseEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutChoseEndTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_chose_pic, "method 'chosePic'");
    viewLayoutChosePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chosePic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first makes a second call fail with the exception below instead of
    // touching the views again.
    AskForLeaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycerPic = null;
    target.tvType = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.editDay = null;
    target.editContent = null;
    target.tvUserName = null;
    target.iv_head = null;

    // Detaching the listeners drops the reference to the activity that the anonymous listeners
    // would otherwise keep inside the views.
    viewTvUp.setOnClickListener(null);
    viewTvUp = null;
    viewLayoutChoseType.setOnClickListener(null);
    viewLayoutChoseType = null;
    viewLayoutChoseStartTime.setOnClickListener(null);
    viewLayoutChoseStartTime = null;
    viewLayoutChoseEndTime.setOnClickListener(null);
    viewLayoutChoseEndTime = null;
    viewLayoutChosePic.setOnClickListener(null);
    viewLayoutChosePic = null;
  }
}
