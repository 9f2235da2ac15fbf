/*
 * Connects HonoraryAwardActivity's annotated fields and click handlers to views from its layout.
 * The constructor finds each required view under a root view, casts it to the field's type and
 * stores it in the activity; the six clickable rows also get debounced listeners that call
 * choseWinLevel, choseLevel, choseTime, choseType, chosePic and commitAward. Those six views are
 * also kept here so unbind can detach their listeners. unbind clears every field and listener and
 * may run only once; a second call throws.
 */
package com.lanrilor.parent.activity.tool.award;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.CustomStateText;

import de.hdodenhof.circleimageview.CircleImageView;

public class HonoraryAwardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private HonoraryAwardActivity target;

  /**
   * Each of these click-view fields keeps the view that got a listener, so unbind can remove the
   * listener even after the activity's own fields are nulled.
   */
  private View winLevelClickView;

  private View levelClickView;

  private View timeClickView;

  private View typeClickView;

  private View picClickView;

  private View commitClickView;

  @UiThread
  public HonoraryAwardActivity_ViewBinding(HonoraryAwardActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonoraryAwardActivity_ViewBinding(final HonoraryAwardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.ivStudentHead = Utils.findRequiredViewAsType(source, R.id.iv_student_head, "field 'ivStudentHead'", CircleImageView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.layoutChoseStudent = Utils.findRequiredViewAsType(source, R.id.layout_chose_student, "field 'layoutChoseStudent'", RelativeLayout.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.editWinningName = Utils.findRequiredViewAsType(source, R.id.edit_winning_name, "field 'editWinningName'", EditText.class);
    target.layoutChoseStartTime = Utils.findRequiredViewAsType(source, R.id.layout_chose_start_time, "field 'layoutChoseStartTime'", RelativeLayout.class);
    target.tvType2222 = Utils.findRequiredViewAsType(source, R.id.tv_type2222, "field 'tvType2222'", TextView.class);
    target.tvWinLevel = Utils.findRequiredViewAsType(source, R.id.tv_win_level, "field 'tvWinLevel'", TextView.class);
    // One lookup serves both the field and the listener: findRequiredView fetches the view once,
    // castView checks its type for the field, and the same view then gets the click listener.
    view = Utils.findRequiredView(source, R.id.layout_chose_win_level, "field 'layoutChoseWinLevel' and method 'choseWinLevel'");
    target.layoutChoseWinLevel = Utils.castView(view, R.id.layout_chose_win_level, "field 'layoutChoseWinLevel'", RelativeLayout.class);
    winLevelClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on, so a
    // quick double tap opens one picker or sends one request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseWinLevel();
      }
    });
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.editWinningLevel = Utils.findRequiredViewAsType(source, R.id.edit_winning_level, "field 'editWinningLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_choose_winlevel, "field 'layoutChooseWinlevel' and method 'choseLevel'");
    target.layoutChooseWinlevel = Utils.castView(view, R.id.layout_choose_winlevel, "field 'layoutChooseWinlevel'", RelativeLayout.class);
    levelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseLevel();
      }
    });
    target.tvWinningTime = Utils.findRequiredViewAsType(source, R.id.tv_winning_time, "field 'tvWinningTime'", TextView.class);
    target.tvWinningTime1 = Utils.findRequiredViewAsType(source, R.id.tv_winning_time1, "field 'tvWinningTime1'", TextView.class);
    // The date row opens the date picker via choseTime.
    view = Utils.findRequiredView(source, R.id.layout_winning_time, "field 'layoutWinningTime' and method 'choseTime'");
    target.layoutWinningTime = Utils.castView(view, R.id.layout_winning_time, "field 'layoutWinningTime'", RelativeLayout.class);
    timeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseTime();
      }
    });
    target.tvWinningType = Utils.findRequiredViewAsType(source, R.id.tv_winning_type, "field 'tvWinningType'", TextView.class);
    target.tvWinningType1 = Utils.findRequiredViewAsType(source, R.id.tv_winning_type1, "field 'tvWinningType1'", TextView.class);
    // The category row opens the two-column category picker via choseType.
    view = Utils.findRequiredView(source, R.id.layout_winning_type, "field 'layoutWinningType' and method 'choseType'");
    target.layoutWinningType = Utils.castView(view, R.id.layout_winning_type, "field 'layoutWinningType'", RelativeLayout.class);
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseType();
      }
    });
    target.tvType4 = Utils.findRequiredViewAsType(source, R.id.tv_type4, "field 'tvType4'", TextView.class);
    // The photo row opens the camera-or-gallery dialog via chosePic.
    view = Utils.findRequiredView(source, R.id.layout_chose_pic, "field 'layoutChosePic' and method 'chosePic'");
    target.layoutChosePic = Utils.castView(view, R.id.layout_chose_pic, "field 'layoutChosePic'", RelativeLayout.class);
    picClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chosePic();
      }
    });
    target.recycPic = Utils.findRequiredViewAsType(source, R.id.recyc_pic, "field 'recycPic'", RecyclerView.class);
    // The submit view calls commitAward, which validates the form before uploading anything.
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'commitAward'");
    target.tvUp = Utils.castView(view, R.id.tv_up, "field 'tvUp'", CustomStateText.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitAward();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target and clears it first, so any later unbind call hits the null check and
    // throws.
    HonoraryAwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once the binding
    // ends.
    target.ivStudentHead = null;
    target.tvStudentName = null;
    target.layoutChoseStudent = null;
    target.tvType2 = null;
    target.editWinningName = null;
    target.layoutChoseStartTime = null;
    target.tvType2222 = null;
    target.tvWinLevel = null;
    target.layoutChoseWinLevel = null;
    target.tvType1 = null;
    target.editWinningLevel = null;
    target.layoutChooseWinlevel = null;
    target.tvWinningTime = null;
    target.tvWinningTime1 = null;
    target.layoutWinningTime = null;
    target.tvWinningType = null;
    target.tvWinningType1 = null;
    target.layoutWinningType = null;
    target.tvType4 = null;
    target.layoutChosePic = null;
    target.recycPic = null;
    target.tvUp = null;

    // Listeners hold the activity through their captured target, so each is removed from its view
    // before the view reference itself is dropped.
    winLevelClickView.setOnClickListener(null);
    winLevelClickView = null;
    levelClickView.setOnClickListener(null);
    levelClickView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    picClickView.setOnClickListener(null);
    picClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
