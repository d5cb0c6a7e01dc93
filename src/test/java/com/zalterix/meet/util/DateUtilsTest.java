/*
 * Fixes the date helpers of DateUtils against worked examples: weekday numbers from 1 for Sunday
 * to 7 for Saturday, meeting start and end strings, same-day checks on clock times, day offsets
 * from today and duration text. Dates are built in the default time zone through the millis
 * helper, and formatted text is compared with the Chinese strings the app's resources give.
 */
package com.zalterix.meet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalterix.meet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static long millis(int year, int month, int day, int hour, int minute) {
        // Calendar months start at 0, so the month 5 passed here becomes May.
        return new GregorianCalendar(year, month - 1, day, hour, minute).getTimeInMillis();
    }

    @Test
    public void weekdaysCountFromSundayLikeTheWeeksArray() {
        String[] weeks = context.getResources().getStringArray(R.array.weeks);
        assertEquals(1, DateUtils.getWeekDay("2024-05-05"));                  // 星期日
        // A weekday number minus one indexes the weeks array: 2024-05-05 is a Sunday, number 1, so
        // index 0 holds 周日.
        assertEquals("周日", weeks[DateUtils.getWeekDay("2024-05-05") - 1]);
        assertEquals(2, DateUtils.getDayOfWeek("2024-05-06 10:00"));          // 星期一
        assertEquals(7, DateUtils.getWeekdayOfDate("2024-05-11 09:30:00"));   // 星期六
        assertEquals("周六", context.getResources().getStringArray(R.array.ts_weeks)[7 - 1]);
        // A bare time, or null, gives 0 rather than a weekday.
        assertEquals(0, DateUtils.getWeekDay("10:00"));
        assertEquals(0, DateUtils.getWeekDay(null));
    }

    @Test
    public void endTimeCarriesTheDateOnlyWhenTheMeetingEndsOnAnotherDay() {
        String start = DateUtils.formatDateTime(millis(2024, 5, 5, 22, 0));
        assertEquals("2024-05-05 22:00", start);
        // The end falls on the start's day, so only the clock time 23:30 is shown.
        assertEquals("23:30", DateUtils.formatEndTime(millis(2024, 5, 5, 23, 30), start));
        // The end falls on the next day, so the full date and time are shown.
        assertEquals("2024-05-06 01:00", DateUtils.formatEndTime(millis(2024, 5, 6, 1, 0), start));
        // Zero millis gives an empty string.
        assertEquals("", DateUtils.formatEndTime(0, start));
        assertEquals("", DateUtils.formatDateTime(0));
    }

    @Test
    public void anEndClockBeforeTheStartClockIsTheNextDay() {
        assertTrue(DateUtils.isSameDay("09:00", "10:30"));
        // An end clock earlier than the start clock is read as crossing midnight.
        assertFalse(DateUtils.isSameDay("23:00", "01:00"));
        assertFalse(DateUtils.isSameDay("2024-05-05 23:00:00", "2024-05-06 01:00:00"));
        // An empty end counts as the same day.
        assertTrue(DateUtils.isSameDay("09:00", ""));
        // Returns the end date: 2024-05-05 with 23:00 to 01:00 rolls over to 2024-05-06, while
        // 09:00 to 10:30 stays on 2024-05-05.
        assertEquals("2024-05-06", DateUtils.formatDateTimeRange("2024-05-05", "23:00", "01:00"));
        assertEquals("2024-05-05", DateUtils.formatDateTimeRange("2024-05-05", "09:00", "10:30"));
    }

    @Test
    public void todayAndTomorrowAreCountedFromTheCalendarDay() {
        // today and tomorrow come from the real clock at test time, so the asserted offsets hold
        // on any run date.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        String today = day.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        String tomorrow = day.format(calendar.getTime());
        assertEquals(0, DateUtils.getDayOffset(today));
        assertEquals(1, DateUtils.getDayOffset(tomorrow));
        assertEquals("今天", DateUtils.formatDisplayDate(context, today + " 08:00:00"));
        // A date that is not today is shown as month and day.
        assertEquals("5月5日", DateUtils.formatDisplayDate(context, "2021-05-05 08:00:00"));
        assertEquals("5", DateUtils.getMonth("2021-05-05"));
        assertEquals("2021", DateUtils.getYear("2021-05-05 08:00:00"));
    }

    @Test
    public void durationsShowHoursAndMinutesOrSeconds() {
        // 3900 s is 65 minutes, shown as 1 hour 5 minutes; 300 s has no hours; under a minute only
        // seconds are shown.
        assertEquals("1小时5分钟", DateUtils.formatDuration(context, 3900));
        assertEquals("5分钟", DateUtils.formatDuration(context, 300));
        assertEquals("30秒", DateUtils.formatDuration(context, 30));
        // Two timestamps across midnight give their 2 hour difference.
        assertEquals("2小时0分钟", DateUtils.formatDuration(context, "2024-05-05 23:00:00", "2024-05-06 01:00:00"));
        // The start plus 1800 s gives 10:30, appended as an end clock after the start's date and
        // time.
        assertEquals("2024-05-05 10:00-10:30", DateUtils.formatDateTime("2024-05-05 10:00:00", 1800));
    }
}
