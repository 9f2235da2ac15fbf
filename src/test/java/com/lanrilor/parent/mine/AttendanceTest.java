/*
 * Tests the student attendance calendar against records placed in the mine_checks table. It covers
 * each month's counts of normal, leave and late days, the month title, the record for the selected
 * day, switching months while an answer is pending, and tapping days on the calendar. Records are
 * dated relative to today, and before is the 10th of the previous month, so the test runs in any
 * month. check() adds records, counts() and record() read the screen, and tapDay() turns a date
 * into a touch on its calendar cell.
 */
package com.lanrilor.parent.mine;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.mine.StudentCheckHistoryActivity;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The attendance calendar: a month's marks and counts, a day's record, months fetched once, and the
 * month kept by the screen matched against the month shown.
 */
public class AttendanceTest extends MineTestBase {

    private final LocalDate today = LocalDate.now();
    /**
     * Day 10 exists in every month, and so do the 11th and 12th used below.
     */
    private final LocalDate before = today.minusMonths(1).withDayOfMonth(10);

    /**
     * Type 2 is counted as late, 1 as leave and 0 as normal, as the counts asserted below show.
     */
    private void check(LocalDate day, int type) {
        JsonObject c = new JsonObject();
        c.addProperty("studentId", 101);
        c.addProperty("checkDay", day.toString());
        c.addProperty("type", type);
        server.table("mine_checks").add(c);
    }

    private void counts(StudentCheckHistoryActivity a, int normal, int leave, int late) {
        assertEquals("正常：" + normal + "天", text(a, R.id.tv_state_zc));
        assertEquals("请假：" + leave + "天", text(a, R.id.tv_state_qj));
        assertEquals("迟到：" + late + "天", text(a, R.id.tv_state_yc));
    }

    /** The day's record under the calendar, or null when none shows. */
    private String record(StudentCheckHistoryActivity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Lays out first so that isShown reflects the latest visibility; the first row's type text
        // is the day's record.
        layout();
        return list.isShown() ? text(row(list, 0), R.id.tv_type) : null;
    }

    /** A tap on a day of the shown month. */
    private void tapDay(CalendarView calendar, LocalDate day) {
        float density = calendar.getResources().getDisplayMetrics().density;
        // The day's index in a Sunday-first grid: getValue runs from Monday 1 to Sunday 7, and % 7
        // gives the number of leading blanks, with Sunday giving 0. For a month starting on a
        // Wednesday (3), the 10th is cell 3 + 9 = 12, which is column 5 of row 1.
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        float x = calendar.getWidth() / 7f * (cell % 7 + 0.5f);
        // The top 32 dp are treated as the week header, the rest is split into 6 rows, and the
        // touch goes to the centre of the cell.
        float y = 32 * density + (calendar.getHeight() - 32 * density) / 6 * (cell / 7 + 0.5f);
        long t = SystemClock.uptimeMillis();
        // A down and an up event 50 ms apart at the same point form a tap.
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        layout();
    }

    @Test
    public void monthsAreMarkedCountedFetchedOnceAndTheirDaysShowTheirRecords() {
        JsonArray checks = server.table("mine_checks");
        // Clears the seeded records so that only the three below count.
        while (checks.size() > 0) {
            checks.remove(0);
        }
        check(today, 2);
        check(before, 1);
        check(before.plusDays(1), 0);
        click(openTab().getView().findViewById(R.id.layout_students_check));
        StudentCheckHistoryActivity a = next(StudentCheckHistoryActivity.class);
        waitFor(() -> "迟到：1天".equals(text(a, R.id.tv_state_yc)));
        counts(a, 0, 0, 1);
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", text(a, R.id.tv_now_month));
        assertEquals("迟到", record(a));

        // Back to this month before the last month's answer comes: that answer is kept for its month.
        click(a.findViewById(R.id.layout_befor));
        click(a.findViewById(R.id.layout_next));
        settle();
        counts(a, 0, 0, 1);

        click(a.findViewById(R.id.layout_befor));
        waitFor(() -> "请假：1天".equals(text(a, R.id.tv_state_qj)));
        counts(a, 1, 1, 0);
        // Only the month part is compared, because the previous month may fall in the previous
        // year.
        assertEquals(before.getMonthValue() + "月", text(a, R.id.tv_now_month).replaceAll(".*年", ""));
        assertEquals(null, record(a));

        // Adds a normal record this month, on the 1st, or on the 2nd when today is the 1st so it
        // never lands on today. The counts stay 0/0/1 because a month already fetched is not
        // fetched again.
        check(today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1), 0);
        click(a.findViewById(R.id.layout_next));
        settle();
        counts(a, 0, 0, 1);
        assertEquals("迟到", record(a));

        click(a.findViewById(R.id.layout_befor));
        settle();
        tapDay(a.findViewById(R.id.calendarView), before);
        assertEquals("请假", record(a));
        tapDay(a.findViewById(R.id.calendarView), before.plusDays(2));
        // before plus two days has no record, so the list is hidden.
        assertFalse(a.findViewById(R.id.recyclerView).isShown());
    }
}
