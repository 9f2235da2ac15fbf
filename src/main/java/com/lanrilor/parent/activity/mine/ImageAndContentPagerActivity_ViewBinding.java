/*
 * Fills the activity's eight bound view fields by looking each id up in a source view and casting
 * it to the field's type; a missing view or wrong type makes findRequiredViewAsType throw, naming
 * the field. unbind nulls all of those fields and the stored target, after which the activity no
 * longer holds the views, and a second unbind throws because the target is already gone.
 */
package com.lanrilor.parent.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.HackyViewPager;

public class ImageAndContentPagerActivity_ViewBinding implements Unbinder {
  private ImageAndContentPagerActivity target;

  @UiThread
  public ImageAndContentPagerActivity_ViewBinding(ImageAndContentPagerActivity target) {
    // The decor view covers the whole window, so views anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageAndContentPagerActivity_ViewBinding(ImageAndContentPagerActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mTitleBar'", RelativeLayout.class);
    target.mLlImageBottom = Utils.findRequiredViewAsType(source, R.id.ll_image_bottom, "field 'mLlImageBottom'", LinearLayout.class);
    target.mTvImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_image_title, "field 'mTvImageTitle'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'indicator'", TextView.class);
    // ibtn_title_bar_right is the id the activity's click listener checks to start a save.
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.ibtn_title_bar_right, "field 'saveBtn'", ImageButton.class);
    target.operateBtn = Utils.findRequiredViewAsType(source, R.id.ibtn_title_bar_right_two, "field 'operateBtn'", ImageButton.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAndContentPagerActivity target = this.target;
    // A cleared target marks the binding as used up; unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.mTitleBar = null;
    target.mLlImageBottom = null;
    target.mTvImageTitle = null;
    target.indicator = null;
    target.saveBtn = null;
    target.operateBtn = null;
    target.mPager = null;
  }
}
