package com.tencent.qcloud.timchat.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳显示。时间戳按毫秒处理；小于 1e11 的视为秒。
 */
public class TimeUtil {

    /**
     * 列表用：今天 "HH:mm"，昨天 "昨天"，今年 "MM-dd"，更早 "yyyy-MM-dd"
     */
    public static String getTimeStrMill(long timeStamp) {
        return format(timeStamp, "HH:mm", "昨天", "MM-dd", "yyyy-MM-dd");
    }

    /**
     * 聊天消息用：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm"
     */
    public static String getChatTimeStrMill(long timeStamp) {
        return format(timeStamp, "HH:mm", "昨天 HH:mm", "MM-dd HH:mm", "yyyy-MM-dd HH:mm");
    }

    private static String format(long timeStamp, String today, String yesterday, String thisYear, String other) {
        long millis = timeStamp < 100_000_000_000L ? timeStamp * 1000 : timeStamp;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startOfToday = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        long startOfYesterday = calendar.getTimeInMillis();
        calendar.setTimeInMillis(millis);
        String pattern = millis >= startOfToday ? today
                : millis >= startOfYesterday ? yesterday
                : calendar.get(Calendar.YEAR) == year ? thisYear : other;
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
