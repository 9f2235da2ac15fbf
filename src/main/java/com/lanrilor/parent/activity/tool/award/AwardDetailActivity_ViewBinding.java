/*
 * Connects an AwardDetailActivity to its layout: the constructor finds each view by id, stores it
 * in the activity's fields, and gives eight of them a debouncing click listener that calls an
 * activity method such as choseWinLevel or commitAward. Each clicked view is also kept in a
 * private field here so that unbind can take its listener off. The object holds the activity until
 * unbind, which may run only once; it nulls every view field it set, then detaches the eight
 * listeners.
 */
package com.lanrilor.parent.activity.tool.award;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.CustomStateText;

import de.hdodenhof.circleimageview.CircleImageView;

public class AwardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null in unbind, which is how a second unbind is
   * detected.
   */
  private AwardDetailActivity target;

  /**
   * Each of these eight fields holds one view that got a click listener, kept only so unbind can
   * clear that listener.
   */
  private View view2131296913;

  private View view2131296610;

  private View view2131296602;

  private View view2131296629;

  private View view2131296630;

  private View view2131297006;

  private View view2131296606;

  private View view2131297017;

  @UiThread
  public AwardDetailActivity_ViewBinding(AwardDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardDetailActivity_ViewBinding(final AwardDetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup, holding the found view between findRequiredView, the cast
    // and the listener setup.
    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, if the id is absent under source or the view is not of the given class, so one
    // missing view stops the whole binding.
    target.ivStudentHead = Utils.findRequiredViewAsType(source, R.id.iv_student_head, "field 'ivStudentHead'", CircleImageView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.layoutChoseStudent = Utils.findRequiredViewAsType(source, R.id.layout_chose_student, "field 'layoutChoseStudent'", RelativeLayout.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.editWinningName = Utils.findRequiredViewAsType(source, R.id.edit_winning_name, "field 'editWinningName'", EditText.class);
    target.layoutChoseStartTime = Utils.findRequiredViewAsType(source, R.id.layout_chose_start_time, "field 'layoutChoseStartTime'", RelativeLayout.class);
    target.tvType2222 = Utils.findRequiredViewAsType(source, R.id.tv_type2222, "field 'tvType2222'", TextView.class);
    target.tvWinLevel = Utils.findRequiredViewAsType(source, R.id.tv_win_level, "field 'tvWinLevel'", TextView.class);
    // For clickable views the lookup and cast are split so that the same View object both fills
    // the activity field and is kept in view2131296610 for unbind.
    view = Utils.findRequiredView(source, R.id.layout_chose_win_level, "field 'layoutChoseWinLevel' and method 'choseWinLevel'");
    target.layoutChoseWinLevel = Utils.castView(view, R.id.layout_chose_win_level, "field 'layoutChoseWinLevel'", RelativeLayout.class);
    view2131296610 = view;
    // The listener calls the activity through the captured final target. DebouncingOnClickListener
    // drops clicks that arrive before its posted re-enable runs on the main thread, so a quick
    // double tap calls choseWinLevel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is ignored; every listener here calls a method that takes no
        // argument.
        target.choseWinLevel();
      }
    });
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    // Bound as a TextView rather than an EditText, so any TextView subclass in the layout is
    // accepted.
    target.editWinningLevel = Utils.findRequiredViewAsType(source, R.id.edit_winning_level, "field 'editWinningLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_choose_winlevel, "field 'layoutChooseWinlevel' and method 'choseLevel'");
    target.layoutChooseWinlevel = Utils.castView(view, R.id.layout_choose_winlevel, "field 'layoutChooseWinlevel'", RelativeLayout.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseLevel();
      }
    });
    target.tvWinningTime = Utils.findRequiredViewAsType(source, R.id.tv_winning_time, "field 'tvWinningTime'", TextView.class);
    target.tvWinningTime1 = Utils.findRequiredViewAsType(source, R.id.tv_winning_time1, "field 'tvWinningTime1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_winning_time, "field 'layoutWinningTime' and method 'choseTime'");
    target.layoutWinningTime = Utils.castView(view, R.id.layout_winning_time, "field 'layoutWinningTime'", RelativeLayout.class);
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseTime();
      }
    });
    target.tvWinningType = Utils.findRequiredViewAsType(source, R.id.tv_winning_type, "field 'tvWinningType'", TextView.class);
    target.tvWinningType1 = Utils.findRequiredViewAsType(source, R.id.tv_winning_type1, "field 'tvWinningType1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_winning_type, "field 'layoutWinningType' and method 'choseType'");
    target.layoutWinningType = Utils.castView(view, R.id.layout_winning_type, "field 'layoutWinningType'", RelativeLayout.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseType();
      }
    });
    target.tvType4 = Utils.findRequiredViewAsType(source, R.id.tv_type4, "field 'tvType4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_chose_pic, "field 'layoutChosePic' and method 'chosePic'");
    target.layoutChosePic = Utils.castView(view, R.id.layout_chose_pic, "field 'layoutChosePic'", RelativeLayout.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chosePic();
      }
    });
    target.recycPic = Utils.findRequiredViewAsType(source, R.id.recyc_pic, "field 'recycPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'commitAward'");
    // The three action views are cast to CustomStateText; a view of another type in the layout
    // makes castView throw.
    target.tvUp = Utils.castView(view, R.id.tv_up, "field 'tvUp'", CustomStateText.class);
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitAward();
      }
    });
    target.ll_toDo = Utils.findRequiredViewAsType(source, R.id.ll_toDo, "field 'll_toDo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'cancle'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", CustomStateText.class);
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toQuick, "field 'tv_toQuick' and method 'toQuick'");
    target.tv_toQuick = Utils.castView(view, R.id.tv_toQuick, "field 'tv_toQuick'", CustomStateText.class);
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toQuick();
      }
    });
    // These two get fields only, with no listener, so no view is kept for them in this object.
    target.ll_noPause = Utils.findRequiredViewAsType(source, R.id.ll_noPause, "field 'll_noPause'", LinearLayout.class);
    target.tv_noPause = Utils.findRequiredViewAsType(source, R.id.tv_noPause, "field 'tv_noPause'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so even if a later step fails this object stays marked as
    // unbound.
    this.target = null;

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
    target.ll_toDo = null;
    target.tv_cancle = null;
    target.tv_toQuick = null;
    target.ll_noPause = null;
    target.tv_noPause = null;

    // Removing the listener drops the view's link to the activity held through the captured
    // target, and nulling the field stops this object from keeping the view.
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
  }
}
