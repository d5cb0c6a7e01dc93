/*
 * Most public methods parse their string input through parseDate and fall back to "", 0 or
 * Integer.MIN_VALUE, as documented per method, when it fails. All parsing, formatting and calendar
 * maths use the device's default locale and time zone. Many public methods are plain aliases that
 * delegate to another method here.
 */
package com.zalterix.meet.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalterix.meet.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具。
 * 接口里的日期为 yyyy-MM-dd，钟点为 HH:mm，时间戳字符串为 yyyy-MM-dd HH:mm:ss，预约会议的起止时间为毫秒数；
 * 时长为秒。星期按 Calendar 计：周日为 1 … 周六为 7，与 R.array.weeks / ts_weeks 的顺序一致，取不到时为 0。
 */
public class DateUtils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";
    private static final String CLOCK = "HH:mm";
    private static final String CLOCK_SECOND = "HH:mm:ss";

    private static String format(Date date, String pattern) {
        // A new SimpleDateFormat per call, because the class is not thread-safe and sharing one
        // formatter across threads would be unsafe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            // Strict parsing: "2024-02-30" fails instead of rolling over to March 1.
            format.setLenient(false);
            // DateFormat.parse(String) does not need to consume the whole text, so trailing
            // characters after a full match are ignored.
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm 或 yyyy-MM-dd，都不是时返回 null
     */
    private static Date parseDate(String text) {
        // The order matters because trailing text is ignored. The DAY pattern would also accept
        // "2024-05-01 10:00:00" and drop the time, so the longest pattern is tried first. The
        // shorter text "2024-05-01" fails SECOND and MINUTE and then matches DAY.
        Date date = parse(text, SECOND);
        if (date == null) {
            date = parse(text, MINUTE);
        }
        if (date == null) {
            date = parse(text, DAY);
        }
        return date;
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private static boolean sameDay(Date first, Date second) {
        Calendar a = calendar(first);
        Calendar b = calendar(second);
        // Same year and same day of year, compared in the default time zone.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 星期几：周日为 1，周六为 7，取不到时为 0
     */
    public static int getDayOfWeek(String date) {
        Date parsed = parseDate(date);
        // "2024-05-01" was a Wednesday, which gives Calendar.WEDNESDAY, 4.
        return parsed == null ? 0 : calendar(parsed).get(Calendar.DAY_OF_WEEK);
    }

    public static int getWeekDay(String date) {
        return getDayOfWeek(date);
    }

    public static int getWeekday(String date) {
        return getDayOfWeek(date);
    }

    public static int getWeekDayOfDate(String date) {
        return getDayOfWeek(date);
    }

    public static int getWeekdayOfDate(String date) {
        return getDayOfWeek(date);
    }

    /**
     * 与今天相差的天数：今天 0，明天 1，昨天 -1；取不到时为 Integer.MIN_VALUE
     */
    public static int getDayOffset(String date) {
        Date parsed = parseDate(date);
        if (parsed == null) {
            return Integer.MIN_VALUE;
        }
        Calendar day = calendar(parsed);
        Calendar today = Calendar.getInstance();
        int offset = 0;
        // Moves the date one day at a time toward today and counts the steps, so the run time
        // grows with the distance. A date two days ahead takes two backward steps, and offset
        // becomes 2.
        while (day.get(Calendar.YEAR) != today.get(Calendar.YEAR) || day.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)) {
            int step = day.before(today) ? 1 : -1;
            day.add(Calendar.DAY_OF_YEAR, step);
            offset -= step;
        }
        return offset;
    }

    public static String getYear(String date) {
        Date parsed = parseDate(date);
        return parsed == null ? "" : String.valueOf(calendar(parsed).get(Calendar.YEAR));
    }

    /**
     * 月份数字（1-12，不补零）
     */
    public static String getMonth(String date) {
        Date parsed = parseDate(date);
        // Calendar.MONTH is zero-based, hence the +1.
        return parsed == null ? "" : String.valueOf(calendar(parsed).get(Calendar.MONTH) + 1);
    }

    public static String getMonthText(String date) {
        return getMonth(date);
    }

    /**
     * 几号（不补零）
     */
    public static String getDayOfMonth(String date) {
        Date parsed = parseDate(date);
        return parsed == null ? "" : String.valueOf(calendar(parsed).get(Calendar.DAY_OF_MONTH));
    }

    public static String getDayText(String date) {
        return getDayOfMonth(date);
    }

    /**
     * 日期部分 yyyy-MM-dd，取不到时为空串
     */
    public static String formatDate(String date) {
        Date parsed = parseDate(date);
        return parsed == null ? "" : format(parsed, DAY);
    }

    /**
     * 按天分组用的键（yyyy-MM-dd），取不到时为空串
     */
    public static String getDateKey(String date) {
        return formatDate(date);
    }

    /**
     * 钟点 HH:mm
     */
    public static String formatHour(String dateTime) {
        Date parsed = parseDate(dateTime);
        return parsed == null ? "" : format(parsed, CLOCK);
    }

    /**
     * 时分秒 HH:mm:ss；不是日期时间的原样返回
     */
    public static String formatTime(String dateTime) {
        Date parsed = parseDate(dateTime);
        // Text that does not parse, such as an already formatted "10:30", is returned unchanged;
        // null becomes "".
        return parsed == null ? (dateTime == null ? "" : dateTime) : format(parsed, CLOCK_SECOND);
    }

    public static String formatTime(Date date) {
        return date == null ? "" : format(date, CLOCK_SECOND);
    }

    public static String formatTime(long millis) {
        // A value of 0 or below means "no time" and gives "".
        return millis <= 0 ? "" : format(new Date(millis), CLOCK_SECOND);
    }

    /**
     * 毫秒数转 yyyy-MM-dd HH:mm，没有时间（<= 0）时为空串
     */
    public static String formatDateTime(long millis) {
        return millis <= 0 ? "" : format(new Date(millis), MINUTE);
    }

    public static String normalizeDate(long millis) {
        return formatDateTime(millis);
    }

    /**
     * 结束时间：与开始时间（yyyy-MM-dd HH:mm）同一天时只写 HH:mm，不同天时写全 yyyy-MM-dd HH:mm；没有时为空串
     */
    public static String formatEndTime(long endMillis, String startDateTime) {
        if (endMillis <= 0) {
            return "";
        }
        Date end = new Date(endMillis);
        Date start = parseDate(startDateTime);
        // If the start does not parse, the end is written in full.
        return start != null && sameDay(start, end) ? format(end, CLOCK) : format(end, MINUTE);
    }

    public static String normalizeEndTime(long endMillis, String startDateTime) {
        return formatEndTime(endMillis, startDateTime);
    }

    /**
     * 录制的时间段：开始时间加时长（秒），如 2024-05-01 10:00-10:30
     */
    public static String formatDateTime(String startDateTime, int durationSeconds) {
        Date start = parseDate(startDateTime);
        if (start == null) {
            return startDateTime == null ? "" : startDateTime;
        }
        // The start is reformatted to minutes only to decide same-day. With start "2024-05-01
        // 23:00" and 7200s the result is "2024-05-01 23:00-2024-05-02 01:00".
        String end = formatEndTime(start.getTime() + durationSeconds * 1000L, format(start, MINUTE));
        return format(start, MINUTE) + "-" + end;
    }

    /**
     * 两个时间是否同一天。都是日期时按日历比较；都是钟点（HH:mm）时，结束早于开始即跨到了次日；比较不了时算同一天
     */
    public static boolean isSameDay(String start, String end) {
        Date startDate = parseDate(start);
        Date endDate = parseDate(end);
        // Two full dates are compared by calendar day. Bare clocks like "10:00" fail all three
        // parseDate patterns and fall through to the HH:mm check.
        if (startDate != null && endDate != null) {
            return sameDay(startDate, endDate);
        }
        Date startClock = parse(start, CLOCK);
        Date endClock = parse(end, CLOCK);
        if (startClock != null && endClock != null) {
            // "23:00" to "01:00" returns false, because the end is before the start and so falls
            // on the next day. Equal clocks count as the same day.
            return !endClock.before(startClock);
        }
        // Mixed or unparseable inputs, such as one date and one clock, count as the same day.
        return true;
    }

    /**
     * 会议结束的日期：结束钟点早于开始钟点时为开始日期的次日，否则为开始日期
     */
    public static String formatDateTimeRange(String startDate, String startTime, String endTime) {
        Date start = parse(startDate, DAY);
        if (start == null) {
            return startDate == null ? "" : startDate;
        }
        Calendar end = calendar(start);
        // Start date "2024-05-01" from 22:00 to 01:00 gives "2024-05-02".
        if (!isSameDay(startTime, endTime)) {
            end.add(Calendar.DAY_OF_YEAR, 1);
        }
        return format(end.getTime(), DAY);
    }

    /**
     * 历史会议的日期：今天显示“今天”，其他显示“5月1日”
     */
    public static String formatDisplayDate(Context context, String dateTime) {
        Date parsed = parseDate(dateTime);
        if (parsed == null) {
            return "";
        }
        // getDayOffset parses the text again and compares it with today's date.
        if (getDayOffset(dateTime) == 0) {
            return context.getString(R.string.today);
        }
        Calendar calendar = calendar(parsed);
        // R.array.ts_month is indexed by the zero-based month, so it needs twelve entries starting
        // with January. The day number and R.string.day follow it.
        return context.getResources().getStringArray(R.array.ts_month)[calendar.get(Calendar.MONTH)]
                + calendar.get(Calendar.DAY_OF_MONTH) + context.getString(R.string.day);
    }

    /**
     * 时长（秒）：1小时5分钟、5分钟、30秒
     */
    public static String formatDuration(Context context, int seconds) {
        // Negative input is treated as 0. For 3900s, hours is 1 and minutes is 5, so the
        // hour-minute text is used and the leftover seconds are dropped. For 90s only minutes is
        // set, which gives 1 minute. 3600s gives 1 hour and 0 minutes.
        int total = Math.max(seconds, 0);
        int hours = total / 3600;
        int minutes = total % 3600 / 60;
        if (hours > 0) {
            return context.getString(R.string.duration_hour_minute, hours, minutes);
        } else if (minutes > 0) {
            return context.getString(R.string.duration_minute, minutes);
        }
        return context.getString(R.string.duration_second, total);
    }

    /**
     * 两个时间（yyyy-MM-dd HH:mm[:ss]）之间的时长
     */
    public static String formatDuration(Context context, String startDateTime, String endDateTime) {
        Date start = parseDate(startDateTime);
        Date end = parseDate(endDateTime);
        if (start == null || end == null) {
            return "";
        }
        // An end before the start gives a negative count, which the seconds overload treats as 0.
        // Division truncates partial seconds.
        return formatDuration(context, (int) ((end.getTime() - start.getTime()) / 1000));
    }

    /**
     * 开始日期+钟点到结束日期+钟点之间的时长
     */
    public static String formatFullDateRange(Context context, String startDate, String startTime, String endDate, String endTime) {
        // If a time part is empty, the joined text still parses through the DAY fallback in
        // parseDate, so that side counts from midnight. A null date part makes the whole result
        // "".
        return formatDuration(context, startDate + " " + startTime, endDate + " " + endTime);
    }
}
