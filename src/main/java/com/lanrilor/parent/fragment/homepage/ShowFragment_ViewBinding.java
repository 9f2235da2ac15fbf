/*
 * Connects ShowFragment to its inflated layout. The constructor looks up each view the fragment
 * needs under the given root and stores it into the fragment's fields, and unbind later clears
 * those same fields. Every lookup is required, so a layout that lacks one of these ids, or holds a
 * view of a different class, fails during construction instead of leaving a null field. The
 * constructor must run before the fragment touches any bound view, and unbind may run only once.
 */
package com.lanrilor.parent.fragment.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.StateLayout;
import com.lanrilor.parent.view.portrait.CustomView;
import com.lanrilor.parent.view.progress.DegreeProgressBar;

public class ShowFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private ShowFragment target;

  /**
   * Runs on the UI thread with source as the root to search. It fills the 25 single-view fields
   * first, then the five list fields, which hold 18 views in all.
   */
  @UiThread
  public ShowFragment_ViewBinding(ShowFragment target, View source) {
    this.target = target;

    // The quoted text only labels the field in the exception that findRequiredViewAsType raises
    // when the id is absent or the view is not of the requested class.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.studentPic = Utils.findRequiredViewAsType(source, R.id.student_pic, "field 'studentPic'", CustomView.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
    target.custom_progress_bar = Utils.findRequiredViewAsType(source, R.id.custom_progress_bar, "field 'custom_progress_bar'", DegreeProgressBar.class);
    target.tv_addScore = Utils.findRequiredViewAsType(source, R.id.tv_addScore, "field 'tv_addScore'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.level_1 = Utils.findRequiredViewAsType(source, R.id.level_1, "field 'level_1'", ImageView.class);
    target.level_2 = Utils.findRequiredViewAsType(source, R.id.level_2, "field 'level_2'", ImageView.class);
    target.level_3 = Utils.findRequiredViewAsType(source, R.id.level_3, "field 'level_3'", ImageView.class);
    target.level_4 = Utils.findRequiredViewAsType(source, R.id.level_4, "field 'level_4'", ImageView.class);
    target.level_5 = Utils.findRequiredViewAsType(source, R.id.level_5, "field 'level_5'", ImageView.class);
    target.act_count = Utils.findRequiredViewAsType(source, R.id.act_count, "field 'act_count'", TextView.class);
    target.tv_mental = Utils.findRequiredViewAsType(source, R.id.tv_mental, "field 'tv_mental'", TextView.class);
    target.tv_physical = Utils.findRequiredViewAsType(source, R.id.tv_physical, "field 'tv_physical'", TextView.class);
    target.tv_horNum = Utils.findRequiredViewAsType(source, R.id.tv_horNum, "field 'tv_horNum'", TextView.class);
    target.tv_a1 = Utils.findRequiredViewAsType(source, R.id.tv_a1, "field 'tv_a1'", TextView.class);
    target.tv_a2 = Utils.findRequiredViewAsType(source, R.id.tv_a2, "field 'tv_a2'", TextView.class);
    target.tv_a3 = Utils.findRequiredViewAsType(source, R.id.tv_a3, "field 'tv_a3'", TextView.class);
    target.progress_1 = Utils.findRequiredViewAsType(source, R.id.progress_1, "field 'progress_1'", RatingBar.class);
    target.progress_2 = Utils.findRequiredViewAsType(source, R.id.progress_2, "field 'progress_2'", RatingBar.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.iv_gz_1 = Utils.findRequiredViewAsType(source, R.id.iv_gz_1, "field 'iv_gz_1'", ImageView.class);
    target.iv_gz_2 = Utils.findRequiredViewAsType(source, R.id.iv_gz_2, "field 'iv_gz_2'", ImageView.class);
    target.ll_h = Utils.findRequiredViewAsType(source, R.id.ll_h, "field 'll_h'", LinearLayout.class);
    // subject holds tv_s1 to tv_s3 in that order, so index 0 is tv_s1; any code that indexes this
    // list depends on this id order.
    target.subject = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_s1, "field 'subject'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_s2, "field 'subject'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_s3, "field 'subject'", TextView.class));
    // The same pattern for tv_s4 to tv_s6, kept as a list separate from subject.
    target.subject2 = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_s4, "field 'subject2'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_s5, "field 'subject2'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_s6, "field 'subject2'", TextView.class));
    target.lls = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.l_h1, "field 'lls'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.l_h2, "field 'lls'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.l_h3, "field 'lls'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.l_h4, "field 'lls'", LinearLayout.class));
    // Uses findRequiredView without a type, so these four entries are bound as plain View and no
    // class check is made on them.
    target.vhs = Utils.listOf(
        Utils.findRequiredView(source, R.id.v_h1, "field 'vhs'"), 
        Utils.findRequiredView(source, R.id.v_h2, "field 'vhs'"), 
        Utils.findRequiredView(source, R.id.v_h3, "field 'vhs'"), 
        Utils.findRequiredView(source, R.id.v_h4, "field 'vhs'"));
    // Text views tv_h1 to tv_h4, each at index 0 to 3 like the matching entries in lls and vhs
    // above.
    target.tvhs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_h1, "field 'tvhs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_h2, "field 'tvhs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_h3, "field 'tvhs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_h4, "field 'tvhs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowFragment target = this.target;
    // A second call fails at once, because the first unbind already set the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor, including the five lists, is reset to null so the
    // fragment keeps no reference to the old view hierarchy.
    target.tvTitleName = null;
    target.studentPic = null;
    target.statelayout = null;
    target.custom_progress_bar = null;
    target.tv_addScore = null;
    target.tv_date = null;
    target.level_1 = null;
    target.level_2 = null;
    target.level_3 = null;
    target.level_4 = null;
    target.level_5 = null;
    target.act_count = null;
    target.tv_mental = null;
    target.tv_physical = null;
    target.tv_horNum = null;
    target.tv_a1 = null;
    target.tv_a2 = null;
    target.tv_a3 = null;
    target.progress_1 = null;
    target.progress_2 = null;
    target.tv_remark = null;
    target.tv_comment = null;
    target.iv_gz_1 = null;
    target.iv_gz_2 = null;
    target.ll_h = null;
    target.subject = null;
    target.subject2 = null;
    target.lls = null;
    target.vhs = null;
    target.tvhs = null;
  }
}
