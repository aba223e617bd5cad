/*
 * Pins down the pure helpers the screens rely on: phone number checks, distances between
 * longitude–latitude pairs, the MD5 digest, pinyin and weather icon names, chart date lists and
 * lunar day names. The chart test builds its expected values from the current clock, so it holds
 * on any day.
 */
package com.gallavik.yn.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The rules that login, registration, distances, weather icons and dates rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void phoneNumbersAreElevenDigitsStartingWith13To19() {
        assertTrue(CommonUtils.isMobileNO("13812345678"));
        assertTrue(CommonUtils.isMobileNO("19912345678"));
        // A 12 prefix fails even though eleven digits are given; the next two fail on length
        // alone, with ten and twelve digits.
        assertFalse(CommonUtils.isMobileNO("12812345678"));
        assertFalse(CommonUtils.isMobileNO("1381234567"));
        assertFalse(CommonUtils.isMobileNO("138123456789"));
        assertFalse(CommonUtils.isMobileNO(""));
    }

    @Test
    public void distanceIsInMetresFromLongitudeLatitudePairs() {
        // one degree of latitude, then one degree of longitude at 60° north (half as long)
        assertEquals(111319, CommonUtils.getDistance(102.73333, 25.05, 102.73333, 26.05), 1);
        // Arguments go longitude first, then latitude, so (10, 60) is 10° east at 60° north; the
        // tolerance here is 30 m against 1 m above.
        assertEquals(55660, CommonUtils.getDistance(10, 60, 11, 60), 30);
        assertEquals(0, CommonUtils.getDistance(102.73333, 25.05, 102.73333, 25.05), 0);
    }

    @Test
    public void md5IsTheUpperCaseHexDigest() {
        assertEquals("E10ADC3949BA59ABBE56E057F20F883E", Md5Util.MD5("123456"));
        assertEquals("D41D8CD98F00B204E9800998ECF8427E", Md5Util.MD5(""));
    }

    @Test
    public void pinyinNamesAreasAndWeatherIcons() {
        assertEquals("kunming", CharacterParser.getInstance().getSelling("昆明"));
        assertEquals("xishuangbanna", CharacterParser.getInstance().getSelling("西双版纳"));
        assertEquals("lv", CharacterParser.getInstance().getSelling("绿"));
        // Letters and digits pass through unchanged, while 区 becomes qu.
        assertEquals("A3qu", CharacterParser.getInstance().getSelling("A3区"));
        // the weather icon name takes the part after 转
        assertEquals("leizhenyu", ImageUtil.getImage("雷阵雨"));
        assertEquals("duoyun", ImageUtil.getImage("晴转多云"));
    }

    @Test
    public void chartDaysEndToday() {
        // MM-dd in the CHINA locale gives the same form as the entries of getOneMonthList.
        String today = new SimpleDateFormat("MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());
        Calendar first = Calendar.getInstance();
        first.add(Calendar.DAY_OF_MONTH, -29);
        List<String> month = TimeUtil.getOneMonthList();
        assertEquals(30, month.size());
        // Thirty entries end with today at index 29, and index 0 is 29 days back, computed with
        // the same Calendar arithmetic.
        assertEquals(today, month.get(29));
        assertEquals(new SimpleDateFormat("MM-dd", Locale.CHINA).format(first.getTime()), month.get(0));
        assertEquals(7, TimeUtil.getOneWeekList().size());
        assertEquals(90, TimeUtil.getThreeMonthList().size());
        // getTime gives the current time, checked here by its yyyy-MM-dd HH:mm:ss shape only.
        assertTrue(TimeUtil.getTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }

    @Test
    public void lunarDays() {
        assertEquals("农历正月初一", lunar(2024, 2, 10));
        assertEquals("农历腊月三十", lunar(2024, 2, 9));
        // A leap month is named with 闰 before the month.
        assertEquals("农历闰二月初一", lunar(2023, 3, 22));
        assertEquals("农历八月十五", lunar(2024, 9, 17));
        assertEquals("农历五月廿一", lunar(2024, 6, 26));
    }

    private static String lunar(int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        // Calendar months count from 0, hence month - 1; the time is set to noon, while the
        // milliseconds stay those of the current time.
        date.set(year, month - 1, day, 12, 0, 0);
        return new CalendarUtil(date).getChinaDay();
    }
}
