package com.gallavik.yn.app.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date labels for the charts and lists, and the current time as text.
 */
public class TimeUtil {

    /** The last 7 days, oldest first, as "MM-dd". */
    public static ArrayList<String> getOneWeekList() {
        return lastDays(7);
    }

    /** The last 30 days, oldest first, as "MM-dd". */
    public static ArrayList<String> getOneMonthList() {
        return lastDays(30);
    }

    /** The last 90 days, oldest first, as "MM-dd". */
    public static ArrayList<String> getThreeMonthList() {
        return lastDays(90);
    }

    private static ArrayList<String> lastDays(int days) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1 - days);
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            list.add(format.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** Labels of the forecast rows: today, tomorrow, the day after, then the next days as "MM-dd". */
    public static List<String> getdatalist() {
        List<String> list = new ArrayList<>();
        list.add("今天");
        list.add("明天");
        list.add("后天");
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        for (int i = 3; i < 7; i++) {
            list.add(format.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** Today as "MM月dd日 星期X". */
    public static String getnowTime() {
        return new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA).format(new Date());
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
