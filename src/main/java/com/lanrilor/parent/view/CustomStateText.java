/*
 * Text view with a rounded background that switches between grey and colorPrimary on the selected
 * state, unless the layout sets its own background.
 */
package com.lanrilor.parent.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lanrilor.parent.R;

/**
 * 圆角纯色背景的文字；选中（setSelected）时背景换成选中色
 */
public class CustomStateText extends AppCompatTextView {

    private final GradientDrawable normal = new GradientDrawable();
    private final GradientDrawable selected = new GradientDrawable();
    private final StateListDrawable background = new StateListDrawable();

    public CustomStateText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp corner radius converted to pixels for the screen density.
        float radius = 4 * getResources().getDisplayMetrics().density;
        normal.setCornerRadius(radius);
        normal.setColor(ContextCompat.getColor(context, R.color.colorEEE));
        selected.setCornerRadius(radius);
        selected.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        background.addState(new int[]{android.R.attr.state_selected}, selected);
        // StateListDrawable uses the first matching state. The empty set matches everything, so it
        // must be added last.
        background.addState(new int[]{}, normal);
        // 布局里给了 android:background 时用布局的
        if (getBackground() == null) {
            setBackground(background);
        }
    }

    /**
     * Changes only the unselected colour and swaps any layout background for the state list so the
     * colour shows.
     */
    public void setSolidColor(int color) {
        normal.setColor(color);
        if (getBackground() != background) {
            setBackground(background);
        }
        invalidate();
    }
}
