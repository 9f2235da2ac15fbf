/*
 * Formats and parses date strings in yyyy-MM-dd style and counts inclusive day spans. Each call
 * builds its own SimpleDateFormat or Calendar, so no formatter instance is shared between calls.
 */
package com.lanrilor.parent.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * One day in milliseconds (86,400,000), used to turn a millisecond difference into whole days.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * 日期，如 2019-03-08
     */
    public static String dateToStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 日期加时分，如 2019-03-08 14:30
     */
    public static String dateToStrM(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 两个时间相隔的天数，首尾两天都算，同一天为 1；只看日期部分
     */
    public static int getGapCount1(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // parse reads only the leading yyyy-MM-dd, so trailing time text is ignored. Input it
            // cannot parse returns 0.
            Date start = format.parse(startTime);
            Date end = format.parse(endTime);
            // 加半天再取整，避开夏令时造成的误差
            return (int) ((end.getTime() - start.getTime() + DAY / 2) / DAY) + 1;
        } catch (ParseException e) {
            // Example: 2019-03-08 to 2019-03-10 differs by 2 days, so (2·DAY + DAY/2) / DAY = 2,
            // and adding 1 gives 3.
            return 0;
        }
    }

    /**
     * format is a SimpleDateFormat pattern; an invalid pattern throws IllegalArgumentException
     * from the constructor. Callers must still catch the declared ParseException.
     */
    public static String longToString(long time, String format) throws ParseException {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    /**
     * 今天的年月日，格式同 getStrByNyr
     */
    public static String getNowNyr() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH starts at 0, hence the +1.
        return getStrByNyr(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 年月日，如 2019-03-08
     */
    public static String getStrByNyr(int year, int month, int day) {
        return String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day);
    }

    /**
     * 年月，如 2019-03（getStrByNyr 的前七位）
     */
    public static String getStrByNy(int year, int month) {
        return String.format(Locale.CHINA, "%d-%02d", year, month);
    }

    /**
     * 把 2019-03-08（后面可带时间）拆成 {年, 月, 日}
     */
    public static int[] getStrYyr(String date) {
        // Splitting on runs of non-digits turns "2019-03-08 14:30" into [2019, 03, 08, 14, 30].
        // Only the first three are used. Input with leading non-digits or fewer than three numbers
        // throws.
        String[] parts = date.trim().split("\\D+");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
    }

    /**
     * 今天是几号
     */
    public static String getDay() {
        // Not zero-padded, so the 8th gives "8".
        return String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }
}
