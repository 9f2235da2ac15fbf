// Stand-in for CalendarView (com.haibin.calendarview), written from this app's callers: a month grid
// (Sunday first) that starts on the current month with today selected. Days given to setSchemeDate are
// painted as discs in their scheme colour; tapping a day of the shown month selects it and tells the
// OnDateSelectedListener; scrollToPre/scrollToNext show the previous/next month and tell the
// OnMonthChangeListener. The selection stays where it is when the month changes.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ACCENT = 0xFF0087FC;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int weekBarHeight;
    /** Preferred row height; rows share whatever height the view gets. */
    private final int cellHeight;
    private final Calendar today = new Calendar();
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangeListener monthChangeListener;

    /**
     * The attrs go only to View in this stub. The library reads its colours and sizes from styled
     * XML attributes.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        weekBarHeight = (int) (32 * density);
        cellHeight = (int) (44 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        shownYear = today.getYear();
        shownMonth = today.getMonth();
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** Replaces the marked days; null clears them. */
    public void setSchemeDate(List<Calendar> mDates) {
        schemes.clear();
        if (mDates != null) {
            for (Calendar c : mDates) {
                schemes.put(key(c.getYear(), c.getMonth(), c.getDay()), c);
            }
        }
        invalidate();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /**
     * smoothScroll is ignored in this stub, so the month changes at once. The library animates the
     * change when it is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    public void scrollToNext(boolean smoothScroll) {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        invalidate();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private static String key(int year, int month, int day) {
        return year + "-" + month + "-" + day;
    }

    /** Column of the month's first day (0 = Sunday). */
    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(weekBarHeight + 6 * cellHeight, heightMeasureSpec));
    }

    private float rowHeight() {
        return (getHeight() - weekBarHeight) / 6f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float textOffset = -(textPaint.ascent() + textPaint.descent()) / 2;
        textPaint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), weekBarHeight / 2f + textOffset, textPaint);
        }
        int first = firstColumn();
        int days = daysInMonth();
        float rowHeight = rowHeight();
        float radius = Math.min(cellWidth, rowHeight) / 2 - 3 * density;
        for (int day = 1; day <= days; day++) {
            int cell = first + day - 1;
            float cx = cellWidth * (cell % 7 + 0.5f);
            float cy = weekBarHeight + rowHeight * (cell / 7 + 0.5f);
            Calendar scheme = schemes.get(key(shownYear, shownMonth, day));
            boolean isSelected = selected.getYear() == shownYear && selected.getMonth() == shownMonth && selected.getDay() == day;
            boolean isToday = today.getYear() == shownYear && today.getMonth() == shownMonth && today.getDay() == day;
            int textColor = isToday ? ACCENT : 0xFF333333;
            if (scheme != null && scheme.hasScheme()) {
                markPaint.setStyle(Paint.Style.FILL);
                markPaint.setColor(scheme.schemeColor());
                canvas.drawCircle(cx, cy, radius, markPaint);
                textColor = Color.WHITE;
            }
            if (isSelected) {
                markPaint.setStyle(Paint.Style.STROKE);
                markPaint.setStrokeWidth(2 * density);
                markPaint.setColor(ACCENT);
                canvas.drawCircle(cx, cy, radius + density, markPaint);
            }
            textPaint.setColor(textColor);
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, textPaint);
        }
    }

    /**
     * Only a tap is handled in this stub. The library's month pager also changes the month when it
     * is swiped sideways.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) ((event.getY() - weekBarHeight) / rowHeight());
            int day = row * 7 + column - firstColumn() + 1;
            if (event.getY() >= weekBarHeight && column >= 0 && column < 7 && day >= 1 && day <= daysInMonth()) {
                Calendar calendar = new Calendar();
                calendar.setYear(shownYear);
                calendar.setMonth(shownMonth);
                calendar.setDay(day);
                selected = calendar;
                invalidate();
                performClick();
                if (dateSelectedListener != null) {
                    dateSelectedListener.onDateSelected(calendar, true);
                }
            }
        }
        return true;
    }
}
