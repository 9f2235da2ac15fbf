/*
 * Wraps ViewPager's intercept check so that an IllegalArgumentException thrown there counts as not
 * intercepting. The event goes on to the child, and the pager neither crashes nor starts a drag
 * for it.
 */
package com.lanrilor.parent.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 配合 PhotoView 的 ViewPager：缩放手势下 ViewPager 取触点可能抛 IllegalArgumentException，这里吞掉
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
