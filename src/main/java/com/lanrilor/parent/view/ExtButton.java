/*
 * Adds no behaviour of its own: it only passes the XML constructor through to AppCompatButton,
 * giving layouts a distinct class.
 */
package com.lanrilor.parent.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 标题栏右侧按钮
 */
public class ExtButton extends AppCompatButton {

    public ExtButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
