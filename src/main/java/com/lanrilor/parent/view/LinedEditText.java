/*
 * Draws ruled lines under the text lines of an EditText before the text itself, so the text paints
 * on top of them.
 */
package com.lanrilor.parent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.lanrilor.parent.R;

/**
 * 每行文字下面画一条横线的输入框（信纸样式），空白处也画满
 */
public class LinedEditText extends AppCompatEditText {

    private final Paint paint = new Paint();

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorEEE));
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineHeight = getLineHeight();
        // Covers the whole height even when the text is short: a view 400 px tall with 50 px lines
        // gives 9 lines, more than 3 lines of text.
        int lines = Math.max(getLineCount(), getHeight() / lineHeight + 1);
        int baseline = getLayout() != null ? getLineBounds(0, null) : getPaddingTop() + lineHeight;
        // Puts each line three stroke widths below the baseline.
        float offset = paint.getStrokeWidth() * 3;
        // Adding scrollX keeps the lines under the visible area when the text scrolls sideways.
        int left = getScrollX() + getPaddingLeft();
        int right = getScrollX() + getWidth() - getPaddingRight();
        for (int i = 0; i < lines; i++) {
            float y = baseline + i * lineHeight + offset;
            canvas.drawLine(left, y, right, y, paint);
        }
        super.onDraw(canvas);
    }
}
