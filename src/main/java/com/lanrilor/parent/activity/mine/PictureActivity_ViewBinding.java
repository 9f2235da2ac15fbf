/*
 * Binds PictureActivity's refresh layout, list, upload button, delete button and empty view from a
 * root view into the activity's fields. It also routes clicks on the upload and delete buttons to
 * SelectPic and delete. The one-argument constructor uses the activity window's decor view as that
 * root. unbind undoes both steps and can run once per binding; a second call throws
 * IllegalStateException.
 */
package com.lanrilor.parent.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrilor.parent.R;

public class PictureActivity_ViewBinding implements Unbinder {
  private PictureActivity target;

  /**
   * Kept so unbind can detach the listener set on the upload_pic view; view2131296424 does the
   * same for the delete view.
   */
  private View view2131297036;

  private View view2131296424;

  @UiThread
  public PictureActivity_ViewBinding(PictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureActivity_ViewBinding(final PictureActivity target, View source) {
    this.target = target;

    View view;
    target.ptr_classic = Utils.findRequiredViewAsType(source, R.id.ptr_classic, "field 'ptr_classic'", SmartRefreshLayout.class);
    target.rlv_list = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlv_list'", RecyclerView.class);
    // The view is looked up once and used both as the upload_pic field and as the click source, so
    // the field and the listener refer to the same view object.
    view = Utils.findRequiredView(source, R.id.upload_pic, "field 'upload_pic' and method 'SelectPic'");
    target.upload_pic = Utils.castView(view, R.id.upload_pic, "field 'upload_pic'", Button.class);
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelectPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageButton.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureActivity target = this.target;
    // Clearing target first makes the binding single-use: a repeated unbind fails here before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptr_classic = null;
    target.rlv_list = null;
    target.upload_pic = null;
    target.delete = null;
    target.empty = null;

    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
