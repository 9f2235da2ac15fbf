/*
 * Binds PersonalActivity's layout views into its fields and sends their clicks to its handler
 * methods, in the form ButterKnife generates. The constructor looks up each view by resource id
 * under a root view, which is the window's decor view by default. It casts each view to the
 * field's type. For each clickable view it also keeps a private reference and attaches a
 * debouncing listener that calls the matching activity method. unbind() may run once: it clears
 * the activity's fields and then detaches every stored listener, so the views no longer reach the
 * activity.
 */
package com.lanrilor.parent.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the bound activity, plus one View reference per click-bound view; those references exist
 * only so unbind() can detach their listeners later.
 */
public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which also makes it the flag that rejects a second unbind.
   */
  private PersonalActivity target;

  /**
   * There are ten of these listener-holding views, including the close view at the end of the
   * constructor, which has no matching activity field.
   */
  private View likeButtomView;
  private View mineIconView;
  private View mainPersonalityView;
  private View prizeWinningView;
  private View upDateImageWinningView;
  private View communityImagesView;
  private View editingMaterialsView;
  private View backUpView;
  private View qcCodeView;
  private View hideCodeView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Searches the whole window, so the activity's layout must already be in place; ButterKnife's
    // required lookups throw an IllegalStateException for any id they cannot find.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view, so it is only valid until the next assignment.
    View view;
    // Looks up and casts in one step. The quoted text is used only in the exception message when
    // the id is missing or the view has a different type.
    target.likeNumber = Utils.findRequiredViewAsType(source, R.id.like_number, "field 'likeNumber'", TextView.class);
    // Clickable views are found as plain Views first and cast separately, so the same reference
    // can be kept for unbind() and given the listener.
    view = Utils.findRequiredView(source, R.id.like_buttom, "field 'likeButtom' and method 'toParise'");
    target.likeButtom = Utils.castView(view, R.id.like_buttom, "field 'likeButtom'", LinearLayout.class);
    likeButtomView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables it
    // after the previous one, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, so it keeps the activity reachable
        // until unbind() removes it.
        target.toParise();
      }
    });
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_icon, "field 'mineIcon' and method 'toPic'");
    target.mineIcon = Utils.castView(view, R.id.mine_icon, "field 'mineIcon'", CircleImageView.class);
    mineIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPic();
      }
    });
    target.mineNickname = Utils.findRequiredViewAsType(source, R.id.mine_nickname, "field 'mineNickname'", TextView.class);
    target.minePersonalized = Utils.findRequiredViewAsType(source, R.id.mine_personalized, "field 'minePersonalized'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_personality, "field 'mainPersonality' and method 'changePersonality'");
    target.mainPersonality = Utils.castView(view, R.id.main_personality, "field 'mainPersonality'", LinearLayout.class);
    mainPersonalityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePersonality();
      }
    });
    target.className = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'className'", TextView.class);
    target.classPost = Utils.findRequiredViewAsType(source, R.id.class_post, "field 'classPost'", TextView.class);
    target.classSchool = Utils.findRequiredViewAsType(source, R.id.class_school, "field 'classSchool'", TextView.class);
    // This view and the upload button below both call goToPicture, so the two clicks behave the
    // same.
    view = Utils.findRequiredView(source, R.id.Prize_winning, "field 'PrizeWinning' and method 'goToPicture'");
    target.PrizeWinning = Utils.castView(view, R.id.Prize_winning, "field 'PrizeWinning'", TextView.class);
    prizeWinningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPicture();
      }
    });
    target.PrizeWinningText = Utils.findRequiredViewAsType(source, R.id.Prize_winning_text, "field 'PrizeWinningText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upDateImage_winning, "field 'upDateImageWinning' and method 'goToPicture'");
    target.upDateImageWinning = Utils.castView(view, R.id.upDateImage_winning, "field 'upDateImageWinning'", Button.class);
    upDateImageWinningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.Community_images, "field 'CommunityImages' and method 'goToCommPic'");
    target.CommunityImages = Utils.castView(view, R.id.Community_images, "field 'CommunityImages'", TextView.class);
    communityImagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCommPic();
      }
    });
    target.CommunityImagesText = Utils.findRequiredViewAsType(source, R.id.Community_images_text, "field 'CommunityImagesText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editing_materials, "field 'editingMaterials' and method 'toEditInfo'");
    target.editingMaterials = Utils.castView(view, R.id.editing_materials, "field 'editingMaterials'", Button.class);
    editingMaterialsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEditInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.backUp, "field 'backUp' and method 'back'");
    target.backUp = Utils.castView(view, R.id.backUp, "field 'backUp'", ImageView.class);
    backUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.qc_code, "field 'qcCode' and method 'showCode'");
    target.qcCode = Utils.castView(view, R.id.qc_code, "field 'qcCode'", ImageView.class);
    qcCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCode();
      }
    });
    target.rl_code = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rl_code'", RelativeLayout.class);
    target.code_head = Utils.findRequiredViewAsType(source, R.id.code_head, "field 'code_head'", CircleImageView.class);
    target.tv_code_name = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'tv_code_name'", TextView.class);
    target.tv_code_position = Utils.findRequiredViewAsType(source, R.id.tv_code_position, "field 'tv_code_position'", TextView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.iv_write = Utils.findRequiredViewAsType(source, R.id.iv_write, "field 'iv_write'", ImageView.class);
    target.imageGroupWinning = Utils.findRequiredViewAsType(source, R.id.image_Group_winning, "field 'imageGroupWinning'", RelativeLayout.class);
    target.imageGroupCommunity = Utils.findRequiredViewAsType(source, R.id.image_Group_Community, "field 'imageGroupCommunity'", RelativeLayout.class);
    target.rlv_horPicList = Utils.findRequiredViewAsType(source, R.id.rlv_horPicList, "field 'rlv_horPicList'", RecyclerView.class);
    target.rlv_commPicList = Utils.findRequiredViewAsType(source, R.id.rlv_commPicList, "field 'rlv_commPicList'", RecyclerView.class);
    // This view is bound only for its click and no activity field receives it, so unbind() only
    // has to remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_qr_cancle, "method 'hideCode'");
    hideCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so the binding is marked spent even if a later step throws.
    this.target = null;

    // Nulling the fields drops the activity's references to views that belong to the layout being
    // torn down.
    target.likeNumber = null;
    target.likeButtom = null;
    target.iv_bg = null;
    target.mineIcon = null;
    target.mineNickname = null;
    target.minePersonalized = null;
    target.mainPersonality = null;
    target.className = null;
    target.classPost = null;
    target.classSchool = null;
    target.PrizeWinning = null;
    target.PrizeWinningText = null;
    target.upDateImageWinning = null;
    target.CommunityImages = null;
    target.CommunityImagesText = null;
    target.editingMaterials = null;
    target.backUp = null;
    target.qcCode = null;
    target.rl_code = null;
    target.code_head = null;
    target.tv_code_name = null;
    target.tv_code_position = null;
    target.iv_code = null;
    target.iv_write = null;
    target.imageGroupWinning = null;
    target.imageGroupCommunity = null;
    target.rlv_horPicList = null;
    target.rlv_commPicList = null;

    // Listeners are removed too, because each one still holds the activity through the captured
    // target.
    likeButtomView.setOnClickListener(null);
    likeButtomView = null;
    mineIconView.setOnClickListener(null);
    mineIconView = null;
    mainPersonalityView.setOnClickListener(null);
    mainPersonalityView = null;
    prizeWinningView.setOnClickListener(null);
    prizeWinningView = null;
    upDateImageWinningView.setOnClickListener(null);
    upDateImageWinningView = null;
    communityImagesView.setOnClickListener(null);
    communityImagesView = null;
    editingMaterialsView.setOnClickListener(null);
    editingMaterialsView = null;
    backUpView.setOnClickListener(null);
    backUpView = null;
    qcCodeView.setOnClickListener(null);
    qcCodeView = null;
    hideCodeView.setOnClickListener(null);
    hideCodeView = null;
  }
}
