/*
 * Connects NotifyInfoActivity's title bar, list and state layout fields to views by id, and unbind
 * clears them. The one-argument constructor looks the views up in the activity's window decor
 * view.
 */
package com.lanrilor.parent.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.ExtButton;
import com.lanrilor.parent.view.StateLayout;

public class NotifyInfoActivity_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind, which checks it to reject a second call.
     */
    private NotifyInfoActivity target;

    @UiThread
    public NotifyInfoActivity_ViewBinding(NotifyInfoActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotifyInfoActivity_ViewBinding(NotifyInfoActivity target, View source)
    {
        this.target = target;

        // All six lookups must succeed. A missing id, or a view of another type, throws an
        // exception naming the field, so the layout must contain all six views.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ibtnTitleBarLeft = Utils.findRequiredViewAsType(source, R.id.ibtn_title_bar_left, "field 'ibtnTitleBarLeft'", ImageButton.class);
        target.btnTitleBarRight = Utils.findRequiredViewAsType(source, R.id.btn_title_bar_right, "field 'btnTitleBarRight'", ExtButton.class);
        target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        NotifyInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call to unbind hits the check above and throws.
        this.target = null;

        // Drops the activity's references to all six views.
        target.tvTitleName = null;
        target.ibtnTitleBarLeft = null;
        target.btnTitleBarRight = null;
        target.llTitleBar = null;
        target.recyclerView = null;
        target.statelayout = null;
    }
}
