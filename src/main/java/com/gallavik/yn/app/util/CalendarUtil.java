/*
 * Turns a Gregorian instant into a lunar date label using the platform's ICU ChineseCalendar from
 * android.icu, which needs API 24 or later.
 */
package com.gallavik.yn.app.util;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * The Chinese (lunar) calendar date of a day.
 */
public class CalendarUtil {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final ChineseCalendar lunar = new ChineseCalendar();

    public CalendarUtil(Calendar calendar) {
        // Only the instant is copied; the lunar fields are then read in the default time zone.
        lunar.setTimeInMillis(calendar.getTimeInMillis());
    }

    /** E.g. "农历三月初五", "农历闰四月廿一", "农历腊月三十". */
    public String getChinaDay() {
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        // MONTH is zero-based, so month 0 maps to "正"; a leap month keeps the number of the month
        // it repeats and gets the "闰" prefix.
        return "农历" + (leap ? "闰" : "") + MONTHS[lunar.get(ChineseCalendar.MONTH)] + "月"
                + dayName(lunar.get(ChineseCalendar.DAY_OF_MONTH));
    }

    /**
     * Days run 1 to 30: day 10 gives "初十", day 15 gives "十" plus DIGITS[4], which is "十五", and day
     * 25 gives "廿五".
     */
    private static String dayName(int day) {
        if (day <= 10) {
            return "初" + DIGITS[day - 1];
        }
        if (day < 20) {
            return "十" + DIGITS[day - 11];
        }
        if (day == 20) {
            return "二十";
        }
        if (day < 30) {
            return "廿" + DIGITS[day - 21];
        }
        return "三十";
    }
}
