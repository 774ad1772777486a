package com.prilania.vtbsignin.utils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class VTBTimeUtils {
    /** Weekday names in java.util.Calendar's order, Sunday first. */
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    public static String getCurrentDateOnPattern(String pattern) {
        // The default locale decides how names in the pattern are written.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static long currentDateParserLong() {
        return System.currentTimeMillis();
    }

    /** Names a weekday numbered as java.util.Calendar numbers it, 1 (Sunday) to 7 (Saturday). */
    public static String getWeek(int week) {
        // Any week outside 1 to 7 throws.
        return WEEKS[week - 1];
    }

    public static String getWeek() {
        return getWeek(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
    }

    /** Turns a weekday name back into the calendar view's week, 0 (Sunday) to 6 (Saturday). */
    public static int getCalendarWeek(String week) {
        // Returns -1 for any string not in WEEKS.
        return Arrays.asList(WEEKS).indexOf(week);
    }
}
