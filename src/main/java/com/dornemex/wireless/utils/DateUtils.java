package com.dornemex.wireless.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils {

    /**
     * A time "yyyy-MM-dd HH:mm:ss" as a list shows it: "type" the day (今天, 昨天 or the date) and
     * "date" the time of day. A time in another form is given whole as "date".
     */
    public static Map<String, String> getTimeDateType(String openTime) {
        Map<String, String> map = new HashMap<>();
        Date time;
        try {
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(openTime);
        } catch (ParseException | NullPointerException e) {
            map.put("type", "");
            map.put("date", openTime);
            return map;
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        if (time.getTime() >= today) {
            map.put("type", "今天");
        } else if (time.getTime() >= today - 24L * 3600 * 1000) {
            map.put("type", "昨天");
        } else {
            map.put("type", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time));
        }
        map.put("date", new SimpleDateFormat("HH:mm", Locale.CHINA).format(time));
        return map;
    }
}
