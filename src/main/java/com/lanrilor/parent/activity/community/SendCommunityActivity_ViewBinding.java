/*
 * Connects the activity's bound view fields and its chosePos click handler to views in the layout,
 * and undoes all of it on unbind. The one-argument constructor searches the window's decor view.
 * Every lookup is required, so a missing or wrongly typed view fails during binding and never
 * shows up later as a null field.
 */
package com.lanrilor.parent.activity.community;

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

public class SendCommunityActivity_ViewBinding implements Unbinder {
  private SendCommunityActivity target;

  private View viewChoseAddress;

  @UiThread
  public SendCommunityActivity_ViewBinding(SendCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendCommunityActivity_ViewBinding(final SendCommunityActivity target, View source) {
    this.target = target;

    View view;
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.et_send_circle_content, "field 'contentEditText'", EditText.class);
    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyc_pic, "field 'picRecyclerView'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.imgPos = Utils.findRequiredViewAsType(source, R.id.img_pos, "field 'imgPos'", ImageView.class);
    target.imgRead = Utils.findRequiredViewAsType(source, R.id.img_read, "field 'imgRead'", ImageView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvRead'", TextView.class);
    target.recycerRead = Utils.findRequiredViewAsType(source, R.id.recycer_read, "field 'recycerRead'", RecyclerView.class);
    // The address row uses a debouncing listener, so taps repeated before the next frame do not
    // call chosePos again.
    view = Utils.findRequiredView(source, R.id.layout_chose_address, "method 'chosePos'");
    // Kept so unbind can remove the click listener.
    viewChoseAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chosePos();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCommunityActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEditText = null;
    target.picRecyclerView = null;
    target.tvAddress = null;
    target.imgPos = null;
    target.imgRead = null;
    target.tvRead = null;
    target.recycerRead = null;

    viewChoseAddress.setOnClickListener(null);
    viewChoseAddress = null;
  }
}
