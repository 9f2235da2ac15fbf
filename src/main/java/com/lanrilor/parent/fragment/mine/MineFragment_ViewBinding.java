/*
 * Connects MineFragment's annotated view fields to the views of an inflated layout and clears them
 * again. The constructor looks up each id in the source view and casts it to the field's type. The
 * required lookup throws if an id is missing or has another view type, so the layout must contain
 * all eleven views. unbind nulls every field so that the fragment stops referencing the views.
 */
package com.lanrilor.parent.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when its view is absent or of the
    // wrong type.
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_personal_name, "field 'layoutName'", LinearLayout.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.setName = Utils.findRequiredViewAsType(source, R.id.iv_set_name, "field 'setName'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_head_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.personalInformation = Utils.findRequiredViewAsType(source, R.id.layout_personal_information, "field 'personalInformation'", LinearLayout.class);
    target.studentsCheck = Utils.findRequiredViewAsType(source, R.id.layout_students_check, "field 'studentsCheck'", LinearLayout.class);
    target.myFile = Utils.findRequiredViewAsType(source, R.id.layout_my_file, "field 'myFile'", LinearLayout.class);
    target.myCollection = Utils.findRequiredViewAsType(source, R.id.layout_my_collection, "field 'myCollection'", LinearLayout.class);
    target.setUp = Utils.findRequiredViewAsType(source, R.id.layout_set_up, "field 'setUp'", LinearLayout.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Clearing target makes a second unbind throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_top = null;
    target.layoutName = null;
    target.tv_nickname = null;
    target.setName = null;
    target.recyclerView = null;
    target.personalInformation = null;
    target.studentsCheck = null;
    target.myFile = null;
    target.myCollection = null;
    target.setUp = null;
    target.civ_head = null;
  }
}
