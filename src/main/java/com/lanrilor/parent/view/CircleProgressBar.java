/*
 * Indeterminate spinning ProgressBar; having only the two-argument constructor, it can only be
 * created from XML.
 */
package com.lanrilor.parent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 图片加载时的圆形转圈进度
 */
public class CircleProgressBar extends ProgressBar {

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
