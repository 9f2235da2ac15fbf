/*
 * Connects the leave-detail activity to its layout: it looks up each view by id under a root view
 * and stores it in the activity's field. It gives the clickable views debounced listeners that
 * call the activity's handlers. unbind later nulls those fields, detaches the listeners and drops
 * the activity. Every id looked up here must exist in the layout with the expected view type, or
 * binding fails in the constructor.
 */
package com.lanrilor.parent.activity.tool.leave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.CustomStateText;
import com.lanrilor.parent.view.NumberEditText;

public class AskForLeaveDetailActivity_ViewBinding implements Unbinder {
  private AskForLeaveDetailActivity target;

  private View tvUpView;

  private View layoutChoseTypeView;

  private View layoutChoseStartTimeView;

  private View layoutChoseEndTimeView;

  private View layoutChosePicView;

  private View cancleView;

  private View toDoView;

  /**
   * Binds against the window's decor view, so the activity's content layout must already be set,
   * or the required lookups find nothing.
   */
  @UiThread
  public AskForLeaveDetailActivity_ViewBinding(AskForLeaveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskForLeaveDetailActivity_ViewBinding(final AskForLeaveDetailActivity target,
      View source) {
    // Kept so that unbind can release the activity and can tell a second unbind from the first.
    this.target = target;

    // One local is reused for every view that gets a listener: it is stored in its matching field,
    // then given the listener.
    View view;
    target.recycerPic = Utils.findRequiredViewAsType(source, R.id.recyc_pic, "field 'recycerPic'", RecyclerView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.iv_start_time = Utils.findRequiredViewAsType(source, R.id.iv_start_time, "field 'iv_start_time'", ImageView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.iv_end_time = Utils.findRequiredViewAsType(source, R.id.iv_end_time, "field 'iv_end_time'", ImageView.class);
    target.iv_chose_pic = Utils.findRequiredViewAsType(source, R.id.iv_chose_pic, "field 'iv_chose_pic'", ImageView.class);
    target.editDay = Utils.findRequiredViewAsType(source, R.id.edit_day, "field 'editDay'", EditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", NumberEditText.class);
    target.ll_action = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'll_action'", LinearLayout.class);
    target.ll_cancleAndGo = Utils.findRequiredViewAsType(source, R.id.ll_cancleAndGo, "field 'll_cancleAndGo'", LinearLayout.class);
    // The submit text is both a field and a click target. DebouncingOnClickListener drops a click
    // that comes before the main thread re-enables it after a previous one, so a quick double tap
    // calls addAskForLeave once.
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'tv_up' and method 'addAskForLeave'");
    target.tv_up = Utils.castView(view, R.id.tv_up, "field 'tv_up'", CustomStateText.class);
    tvUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAskForLeave();
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvUserName'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.ll_noPause = Utils.findRequiredViewAsType(source, R.id.ll_noPause, "field 'll_noPause'", LinearLayout.class);
    target.tv_noPause = Utils.findRequiredViewAsType(source, R.id.tv_noPause, "field 'tv_noPause'", TextView.class);
    // The three layout rows for type, start time and end time each open their own handler; their
    // icons and text views were bound above as plain fields.
    view = Utils.findRequiredView(source, R.id.layout_chose_type, "field 'layout_chose_type' and method 'onLayoutChoseTypeClicked'");
    target.layout_chose_type = Utils.castView(view, R.id.layout_chose_type, "field 'layout_chose_type'", RelativeLayout.class);
    layoutChoseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutChoseTypeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_chose_start_time, "field 'layout_chose_start_time' and method 'onLayoutChoseStartTimeClicked'");
    target.layout_chose_start_time = Utils.castView(view, R.id.layout_chose_start_time, "field 'layout_chose_start_time'", RelativeLayout.class);
    layoutChoseStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutChoseStartTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_chose_end_time, "field 'layout_chose_end_time' and method 'onLayoutChoseEndTimeClicked'");
    target.layout_chose_end_time = Utils.castView(view, R.id.layout_chose_end_time, "field 'layout_chose_end_time'", RelativeLayout.class);
    layoutChoseEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutChoseEndTimeClicked();
      }
    });
    // Tapping the picture row calls chosePic; the chosen pictures are shown in the recycerPic list
    // bound at the top.
    view = Utils.findRequiredView(source, R.id.layout_chose_pic, "field 'layout_chose_pic' and method 'chosePic'");
    target.layout_chose_pic = Utils.castView(view, R.id.layout_chose_pic, "field 'layout_chose_pic'", RelativeLayout.class);
    layoutChosePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chosePic();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle, "method 'cancleOrTodo'");
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancleOrTodo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toDo, "method 'cancleOrTodo'");
    toDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancleOrTodo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AskForLeaveDetailActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind hits the check
    // above.
    this.target = null;

    target.recycerPic = null;
    target.tvType = null;
    target.iv_type = null;
    target.tvStartTime = null;
    target.iv_start_time = null;
    target.tvEndTime = null;
    target.iv_end_time = null;
    target.iv_chose_pic = null;
    target.editDay = null;
    target.editContent = null;
    target.ll_action = null;
    target.ll_cancleAndGo = null;
    target.tv_up = null;
    target.tvUserName = null;
    target.iv_head = null;
    target.ll_noPause = null;
    target.tv_noPause = null;
    target.layout_chose_type = null;
    target.layout_chose_start_time = null;
    target.layout_chose_end_time = null;
    target.layout_chose_pic = null;

    // The anonymous listeners capture the activity. Removing them stops the views from keeping the
    // activity alive, and stops clicks from reaching handlers whose fields are now null.
    tvUpView.setOnClickListener(null);
    tvUpView = null;
    layoutChoseTypeView.setOnClickListener(null);
    layoutChoseTypeView = null;
    layoutChoseStartTimeView.setOnClickListener(null);
    layoutChoseStartTimeView = null;
    layoutChoseEndTimeView.setOnClickListener(null);
    layoutChoseEndTimeView = null;
    layoutChosePicView.setOnClickListener(null);
    layoutChosePicView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
    toDoView.setOnClickListener(null);
    toDoView = null;
  }
}
