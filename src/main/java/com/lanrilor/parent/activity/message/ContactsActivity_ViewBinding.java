/*
 * Fills ContactsActivity's two RecyclerView fields from the layout, sends clicks on the search
 * area to goToSearch, and undoes both on unbind.
 */
package com.lanrilor.parent.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;

public class ContactsActivity_ViewBinding implements Unbinder
{
    private ContactsActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View layoutSearchView;

    @UiThread
    public ContactsActivity_ViewBinding(ContactsActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactsActivity_ViewBinding(final ContactsActivity target, View source)
    {
        this.target = target;

        target.recycerView = Utils.findRequiredViewAsType(source, R.id.recycer, "field 'recycerView'", RecyclerView.class);
        target.recycer_two = Utils.findRequiredViewAsType(source, R.id.recycer_two, "field 'recycer_two'", RecyclerView.class);

        // Throws an exception if the search area id is missing from source.
        layoutSearchView = Utils.findRequiredView(source, R.id.layout_search, "method 'goToSearch'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap runs goToSearch once.
        layoutSearchView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.goToSearch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ContactsActivity target = this.target;
        // Unbinding twice throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycerView = null;
        target.recycer_two = null;

        // Removing the listener keeps taps from calling goToSearch on an activity whose bindings
        // are cleared.
        layoutSearchView.setOnClickListener(null);
        layoutSearchView = null;
    }
}
