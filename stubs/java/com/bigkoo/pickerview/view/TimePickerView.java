// Stand-in for the PickerView library (com.bigkoo.pickerview): a dialog with year/month/day wheels
// (plus hour/minute when asked) that hands the chosen time, kept inside the range, to the listener on 确定.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /**
     * With an open bound, the year wheel here reaches only YEARS years either side of the current
     * year. The library's own picker defaults to a much wider span of years.
     */
    private static final int YEARS = 10;

    private final Context context;
    private final boolean withTime;
    private final OnTimeSelectListener listener;
    private Date start;
    private Date end;

    /** withTime: also choose hour and minute. */
    public TimePickerView(Context context, boolean withTime, OnTimeSelectListener listener) {
        this.context = context;
        this.withTime = withTime;
        this.listener = listener;
    }

    /** Either bound may be null (open). */
    public void setRange(Date start, Date end) {
        this.start = start;
        this.end = end;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        if (end != null && now.getTime().after(end)) now.setTime(end);
        if (start != null && now.getTime().before(start)) now.setTime(start);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        final NumberPicker year = wheel(root, yearOf(start, now.get(Calendar.YEAR) - YEARS),
                yearOf(end, now.get(Calendar.YEAR) + YEARS), now.get(Calendar.YEAR), "年");
        final NumberPicker month = wheel(root, 1, 12, now.get(Calendar.MONTH) + 1, "月");
        final NumberPicker day = wheel(root, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH),
                now.get(Calendar.DAY_OF_MONTH), "日");
        final NumberPicker hour = withTime ? wheel(root, 0, 23, now.get(Calendar.HOUR_OF_DAY), "时") : null;
        final NumberPicker minute = withTime ? wheel(root, 0, 59, now.get(Calendar.MINUTE), "分") : null;
        NumberPicker.OnValueChangeListener fixDays = (picker, oldVal, newVal) -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        year.setOnValueChangedListener(fixDays);
        month.setOnValueChangedListener(fixDays);
        new AlertDialog.Builder(context)
                .setView(root)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(year.getValue(), month.getValue() - 1, day.getValue(),
                            hour == null ? 0 : hour.getValue(), minute == null ? 0 : minute.getValue());
                    Date date = c.getTime();
                    if (start != null && date.before(start)) date = start;
                    if (end != null && date.after(end)) date = end;
                    listener.onTimeSelect(date, root);
                })
                .show();
    }

    private static int yearOf(Date date, int fallback) {
        if (date == null) return fallback;
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR);
    }

    private NumberPicker wheel(LinearLayout root, int min, int max, int value, String unit) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        root.addView(picker);
        TextView label = new TextView(context);
        label.setText(unit);
        root.addView(label);
        return picker;
    }
}
