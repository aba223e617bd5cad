/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry here serves: year, month,
 * day (and, unless the mode is negative, hour and minute) lists within the given ranges; the chosen
 * values reach the listener as two-digit texts ("2017", "03", "09", "05", "30").
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Builds year, month and day columns, plus hour and minute when the mode is not negative, and
 * hands the confirmed values to the listener as two-digit text. The rows narrow to the set ranges
 * at their edges and to each month's length: with a start of 2017-03-09, choosing 2017 offers
 * months 03 to 12, and March offers days 09 to 31. Unlike AndroidPicker's wheels in a popup, this
 * stub lists the rows in an AlertDialog.
 */
public class DateTimePicker extends ColumnPicker {

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private final boolean withTime;
    private int[] start = {2000, 1, 1};
    private int[] end = {2050, 12, 31};
    private int[] timeStart = {0, 0};
    private int[] timeEnd = {23, 59};
    private OnYearMonthDayTimePickListener listener;

    /** mode: negative for a date only, otherwise a date and a time of day. */
    public DateTimePicker(Activity activity, int mode) {
        super(activity);
        withTime = mode >= 0;
    }

    public void setDateRangeStart(int year, int month, int day) {
        start = new int[]{year, month, day};
    }

    public void setDateRangeEnd(int year, int month, int day) {
        end = new int[]{year, month, day};
    }

    public void setTimeRangeStart(int hour, int minute) {
        timeStart = new int[]{hour, minute};
    }

    public void setTimeRangeEnd(int hour, int minute) {
        timeEnd = new int[]{hour, minute};
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    int columnCount() {
        return withTime ? 5 : 3;
    }

    /** The lowest and highest value of a column, given the values chosen before it. */
    private int[] bounds(int column, int[] values) {
        switch (column) {
            case 0:
                return new int[]{start[0], end[0]};
            case 1:
                return new int[]{values[0] == start[0] ? start[1] : 1, values[0] == end[0] ? end[1] : 12};
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1] - 1, 1);
                int last = month.getActualMaximum(Calendar.DAY_OF_MONTH);
                boolean firstMonth = values[0] == start[0] && values[1] == start[1];
                boolean lastMonth = values[0] == end[0] && values[1] == end[1];
                return new int[]{firstMonth ? start[2] : 1, lastMonth ? Math.min(end[2], last) : last};
            case 3:
                return new int[]{timeStart[0], timeEnd[0]};
            default:
                return new int[]{values[3] == timeStart[0] ? timeStart[1] : 0, values[3] == timeEnd[0] ? timeEnd[1] : 59};
        }
    }

    /** The values of the chosen rows, column by column. */
    private int[] values(int[] chosen, int columns) {
        int[] values = new int[columnCount()];
        for (int i = 0; i < columns; i++) {
            values[i] = bounds(i, values)[0] + chosen[i];
        }
        return values;
    }

    @Override
    List<String> rows(int column, int[] chosen) {
        int[] range = bounds(column, values(chosen, column));
        List<String> rows = new ArrayList<>();
        for (int v = range[0]; v <= range[1]; v++) {
            rows.add(two(v));
        }
        return rows;
    }

    @Override
    int[] initialRows() {
        Calendar now = Calendar.getInstance();
        int[] today = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)};
        int[] rows = new int[columnCount()];
        int[] values = new int[columnCount()];
        for (int i = 0; i < rows.length; i++) {
            int[] range = bounds(i, values);
            values[i] = Math.max(range[0], Math.min(today[i], range[1]));
            rows[i] = values[i] - range[0];
        }
        return rows;
    }

    @Override
    void onSubmit(int[] chosen) {
        int[] v = values(chosen, columnCount());
        if (listener != null) {
            listener.onDateTimePicked(two(v[0]), two(v[1]), two(v[2]),
                    withTime ? two(v[3]) : "00", withTime ? two(v[4]) : "00");
        }
    }

    private static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
