/*
 * Connects ContactSearchActivity's view fields to views in its layout, and unbind disconnects them
 * again. The one-argument constructor searches the activity's window decor view, while the
 * two-argument constructor fills each field by id from the given source.
 */
package com.lanrilor.parent.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;

public class ContactSearchActivity_ViewBinding implements Unbinder
{
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private ContactSearchActivity target;

    @UiThread
    public ContactSearchActivity_ViewBinding(ContactSearchActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactSearchActivity_ViewBinding(ContactSearchActivity target, View source)
    {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from source or the
        // view is of another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_employee_search_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.act_employee_search_editetext, "field 'editText'", EditText.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.act_employee_search_clear, "field 'ivClear'", ImageView.class);
        target.tvEC = Utils.findRequiredViewAsType(source, R.id.act_employee_search_ec, "field 'tvEC'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.act_employee_search_progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ContactSearchActivity target = this.target;
        // A second call to unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to all five views.
        target.recyclerView = null;
        target.editText = null;
        target.ivClear = null;
        target.tvEC = null;
        target.progressBar = null;
    }
}
