/*
 * Draws a top half-circle track, a progress arc over it and the rounded percent text. setProgress
 * clamps the value and then either sets it at once or starts an animator whose updates write
 * progress and invalidate. onDraw reads that field on each frame.
 */
package com.lanrilor.parent.view.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lanrilor.parent.R;

/**
 * 半圆刻度进度：灰色底弧上画出进度弧，中间显示百分比；进度限制在 0~100
 */
public class DegreeProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private ValueAnimator animator;

    public DegreeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.colorEEE));
        // Copies the style, round cap and stroke width from the track paint; only the colour then
        // changes.
        progressPaint.set(trackPaint);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        textPaint.setColor(ContextCompat.getColor(context, R.color.color_text_333));
        textPaint.setTextSize(20 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param animate 为 true 时从 0 动画到目标进度
     */
    public void setProgress(int progress, boolean animate) {
        // Clamps the value, so 150 becomes 100 and -5 becomes 0.
        float target = Math.max(0, Math.min(100, progress));
        // A running animation is cancelled so it cannot overwrite the new value.
        if (animator != null) animator.cancel();
        if (!animate) {
            this.progress = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(1000);
        animator.addUpdateListener(a -> {
            this.progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the updates once the view leaves the window.
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = trackPaint.getStrokeWidth();
        // Example: a 400 x 250 px view with a 16 px stroke gives radius min(200, 250) - 16 = 184
        // and centre (200, 242).
        float radius = Math.min(getWidth() / 2f, getHeight()) - stroke;
        if (radius <= 0) return;
        float cx = getWidth() / 2f;
        // cy sits half a stroke above the bottom so the round caps at the arc ends stay inside the
        // view.
        float cy = getHeight() - stroke / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, 180, 180, false, trackPaint);
        // Starts at 180 degrees, the left side, and sweeps clockwise over the top; 50% sweeps 90
        // degrees, ending at the top centre.
        canvas.drawArc(oval, 180, 180 * progress / 100f, false, progressPaint);
        canvas.drawText(Math.round(progress) + "%", cx, cy - stroke, textPaint);
    }
}
