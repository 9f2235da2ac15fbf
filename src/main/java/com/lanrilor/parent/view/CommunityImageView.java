/*
 * Image view forced square, each side half the width it is offered.
 */
package com.lanrilor.parent.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 动态里的单张图片：正方形，边长为可用宽度的一半（与多图列表里单张图的两列排法一样大）
 */
public class CommunityImageView extends AppCompatImageView {

    public CommunityImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec and the width mode are ignored. Width 720 gives 360×360, and an
        // unspecified width of 0 gives 0×0.
        int side = MeasureSpec.getSize(widthMeasureSpec) / 2;
        setMeasuredDimension(side, side);
    }
}
