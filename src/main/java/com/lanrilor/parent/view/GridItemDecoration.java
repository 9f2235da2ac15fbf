/*
 * Spaces RecyclerView items in a grid and fills the gaps with one colour. Builder collects sizes
 * as pixels, resource ids or floats, plus a colour, and build hands them to the private
 * constructor. getItemOffsets reserves the gap around each item from its column and row. onDraw
 * paints that reserved area to the left of, to the right of and below every visible child.
 */
package com.lanrilor.parent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间隔：列与列之间 horizontalSpan，行与行之间 verticalSpan，间隔涂成指定颜色。
 * showLastLine 为 false 时最后一行下面不留间隔。
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpan;
    private final int verticalSpan;
    private final boolean showLastLine;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    private GridItemDecoration(Builder builder) {
        horizontalSpan = builder.horizontalSpan;
        verticalSpan = builder.verticalSpan;
        showLastLine = builder.showLastLine;
        paint.setColor(builder.color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        // The column is the position modulo the span count, so each item is treated as filling one
        // span. Layouts other than GridLayoutManager count as one column and get no side gaps.
        int column = position % spanCount;
        // 每列分到的左右间隔之和相同，各列宽度一致
        int left = column * horizontalSpan / spanCount;
        int right = horizontalSpan - (column + 1) * horizontalSpan / spanCount;
        // First position of the last row: 7 items in 3 columns give (6 / 3) * 3 = 6, so only
        // position 6 is in the last row; 6 items give 3, so positions 3 to 5 are.
        int lastRowStart = (state.getItemCount() - 1) / spanCount * spanCount;
        boolean lastRow = position >= lastRowStart;
        outRect.set(left, 0, right, lastRow && !showLastLine ? 0 : verticalSpan);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // The bounds include the offsets set in getItemOffsets, so the three rects fill the
            // left gap, the right gap and the strip under the child.
            c.drawRect(bounds.left, bounds.top, child.getLeft(), bounds.bottom, paint);
            c.drawRect(child.getRight(), bounds.top, bounds.right, bounds.bottom, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), bounds.bottom, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int horizontalSpan;
        private int verticalSpan;
        /**
         * Stays 0, which is fully transparent, unless setColorResource is called.
         */
        private int color;
        private boolean showLastLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 列间隔：资源 id（如 R.dimen.dp_15）取其尺寸，其他整数按像素
         */
        public Builder setHorizontalSpan(int span) {
            horizontalSpan = toPx(span);
            return this;
        }

        /** 列间隔，单位像素 */
        public Builder setHorizontalSpan(float span) {
            // Math.round rounds half up, so 2.5f becomes 3.
            horizontalSpan = Math.round(span);
            return this;
        }

        /**
         * 行间隔：资源 id（如 R.dimen.dp_15）取其尺寸，其他整数按像素
         */
        public Builder setVerticalSpan(int span) {
            verticalSpan = toPx(span);
            return this;
        }

        /** 行间隔，单位像素 */
        public Builder setVerticalSpan(float span) {
            verticalSpan = Math.round(span);
            return this;
        }

        public Builder setColorResource(@ColorRes int color) {
            this.color = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }

        /** 资源 id 的高字节是包号（不为 0），普通像素值没有 */
        private int toPx(int span) {
            // For example, an app resource id has a nonzero top byte and is looked up as a
            // dimension, while 20 has a zero top byte and stays 20 px. Any value of 2^24 or more
            // is treated as an id.
            return (span >>> 24) != 0 ? context.getResources().getDimensionPixelSize(span) : span;
        }
    }
}
