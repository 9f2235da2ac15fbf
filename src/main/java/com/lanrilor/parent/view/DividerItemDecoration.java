/*
 * Adds a 1-pixel colorEEE divider after each RecyclerView item. Space is reserved in
 * getItemOffsets and painted in onDraw, under items in vertical mode and to their right otherwise.
 */
package com.lanrilor.parent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrilor.parent.R;

/**
 * 列表分割线（1px 浅灰）。VERTICAL 列表在每项下面画横线，否则在每项右边画竖线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only 1 means vertical; any other value lays the divider out horizontally.
     */
    public static final int VERTICAL = 1;

    private final Paint paint = new Paint();
    private final int orientation;
    /**
     * Thickness in raw pixels, not dp.
     */
    private final int size = 1;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(ContextCompat.getColor(context, R.color.colorEEE));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            // Space below each item, including the last, matches what onDraw paints.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                // Adding the bottom margin and translationY keeps the line attached to items
                // during move animations.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                // The line spans the inner width between the padding. The horizontal branch
                // mirrors this with the right edge and the vertical padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
