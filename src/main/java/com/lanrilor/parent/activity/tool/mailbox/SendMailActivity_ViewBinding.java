/*
 * Wires SendMailActivity's views and click handlers from a root view, and undoes that wiring. The
 * constructor looks up each view by id, throwing if one is missing or of the wrong type, stores it
 * in the activity's fields, and gives ll_xz, ll_bzr and iv_add debounced listeners that all call
 * onClickName. unbind nulls those fields and removes the listeners, and works only once.
 */
package com.lanrilor.parent.activity.tool.mailbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilor.parent.R;
import com.lanrilor.parent.view.LinedEditText;

public class SendMailActivity_ViewBinding implements Unbinder {
    private SendMailActivity target;

    private View llXzView;
    private View llBzrView;
    private View ivAddView;

    @UiThread
    public SendMailActivity_ViewBinding(SendMailActivity target) {
        // Uses the window's decor view as the root, so the activity's layout has to be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendMailActivity_ViewBinding(final SendMailActivity target, View source) {
        this.target = target;

        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.ivXz = Utils.findRequiredViewAsType(source, R.id.iv_xz, "field 'ivXz'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_xz, "field 'llXz' and method 'onClickName'");
        target.llXz = Utils.castView(view, R.id.ll_xz, "field 'llXz'", LinearLayout.class);
        // Kept separately so unbind can still remove the listener after the target's fields have
        // been nulled.
        llXzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickName(clickedView);
            }
        });
        target.ivBzr = Utils.findRequiredViewAsType(source, R.id.iv_bzr, "field 'ivBzr'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_bzr, "field 'llBzr' and method 'onClickName'");
        target.llBzr = Utils.castView(view, R.id.ll_bzr, "field 'llBzr'", LinearLayout.class);
        llBzrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickName(clickedView);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", LinedEditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClickName'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickName(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendMailActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.ivXz = null;
        target.llXz = null;
        target.ivBzr = null;
        target.llBzr = null;
        target.etContent = null;
        target.tvNum = null;
        target.ivAdd = null;

        // Removing the listeners drops their references to the activity held by these views.
        llXzView.setOnClickListener(null);
        llXzView = null;
        llBzrView.setOnClickListener(null);
        llBzrView = null;
        ivAddView.setOnClickListener(null);
        ivAddView = null;
    }
}
