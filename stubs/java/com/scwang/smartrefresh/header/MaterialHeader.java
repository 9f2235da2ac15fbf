// Stand-in for SmartRefreshLayout's header.MaterialHeader: the refresh header, a spinner centred in a 60dp
// strip, optionally over a curved (bezier) coloured backdrop.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialHeader extends FrameLayout {
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private boolean showBezierWave = true;

    public MaterialHeader(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (36 * density);
        addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
        setMinimumHeight((int) (60 * density));
        // The wave colour is fixed here; the library's MaterialHeader takes it from
        // setPrimaryColors.
        wavePaint.setColor(0xFF3F8FE8);
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        showBezierWave = show;
        invalidate();
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (showBezierWave) {
            int w = getWidth(), h = getHeight();
            wavePath.reset();
            wavePath.moveTo(0, 0);
            wavePath.lineTo(0, h / 2f);
            wavePath.quadTo(w / 2f, h * 1.5f, w, h / 2f);
            wavePath.lineTo(w, 0);
            wavePath.close();
            canvas.drawPath(wavePath, wavePaint);
        }
        super.dispatchDraw(canvas);
    }
}
