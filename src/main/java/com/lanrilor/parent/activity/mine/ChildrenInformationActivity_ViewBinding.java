/*
 * Connects ChildrenInformationActivity to its layout. The constructor finds eighteen views by id
 * and stores them in the activity's fields. It also wires the editing_materials view so that a
 * click calls toEdit(). unbind() reverses both steps: it nulls every field, removes the click
 * listener, and throws if called a second time.
 */
package com.lanrilor.parent.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.StateLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChildrenInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); that null state is what marks the binding
   * as cleared.
   */
  private ChildrenInformationActivity target;

  /**
   * Holds the clickable view so unbind() can remove the listener it was given.
   */
  private View view2131296442;

  @UiThread
  public ChildrenInformationActivity_ViewBinding(ChildrenInformationActivity target) {
    // The decor view is the search root, so all ids must lie inside the activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildrenInformationActivity_ViewBinding(final ChildrenInformationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when its id is absent or the view has a different
    // class.
    target.backUp = Utils.findRequiredViewAsType(source, R.id.backUp, "field 'backUp'", ImageButton.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.mineIcon = Utils.findRequiredViewAsType(source, R.id.mine_icon, "field 'mineIcon'", CircleImageView.class);
    target.img_choose = Utils.findRequiredViewAsType(source, R.id.img_choose, "field 'img_choose'", ImageView.class);
    target.mineNickname = Utils.findRequiredViewAsType(source, R.id.mine_nickname, "field 'mineNickname'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'schoolName'", TextView.class);
    target.birthNy = Utils.findRequiredViewAsType(source, R.id.birth_ny, "field 'birthNy'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.tvGrowup = Utils.findRequiredViewAsType(source, R.id.tv_growup, "field 'tvGrowup'", TextView.class);
    target.rlvGrowupImgList = Utils.findRequiredViewAsType(source, R.id.rlv_growupImgList, "field 'rlvGrowupImgList'", RecyclerView.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
    target.joinActivityCount = Utils.findRequiredViewAsType(source, R.id.joinActivityCount, "field 'joinActivityCount'", TextView.class);
    target.health = Utils.findRequiredViewAsType(source, R.id.health, "field 'health'", TextView.class);
    target.totalCheckCount = Utils.findRequiredViewAsType(source, R.id.totalCheckCount, "field 'totalCheckCount'", TextView.class);
    target.pariseCount = Utils.findRequiredViewAsType(source, R.id.pariseCount, "field 'pariseCount'", TextView.class);
    target.shcoolRecord = Utils.findRequiredViewAsType(source, R.id.shcoolRecord, "field 'shcoolRecord'", TextView.class);
    target.criticismCount = Utils.findRequiredViewAsType(source, R.id.criticismCount, "field 'criticismCount'", TextView.class);
    // Only presence is checked here, because the click target is used as a plain View; the
    // description string names the method it triggers.
    view = Utils.findRequiredView(source, R.id.editing_materials, "method 'toEdit'");
    view2131296442 = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap does
    // not start the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not the field, so this call would still
        // reach the activity after unbind() clears the field; that is why unbind() removes the
        // listener.
        target.toEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildrenInformationActivity target = this.target;
    // Guards against a second unbind(), which shows up as an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backUp = null;
    target.iv_bg = null;
    target.mineIcon = null;
    target.img_choose = null;
    target.mineNickname = null;
    target.tv_class_name = null;
    target.schoolName = null;
    target.birthNy = null;
    target.address = null;
    target.tvGrowup = null;
    target.rlvGrowupImgList = null;
    target.statelayout = null;
    target.joinActivityCount = null;
    target.health = null;
    target.totalCheckCount = null;
    target.pariseCount = null;
    target.shcoolRecord = null;
    target.criticismCount = null;

    // Detaching the listener stops later clicks from calling toEdit() on an unbound activity, and
    // dropping the reference lets the view be released.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
