/*
 * Compares dates written as text. Two static helpers parse yyyy-MM-dd strings and compare their
 * millisecond times, and an instance method compares yyyy-MM-dd HH:mm strings with before. Each
 * call builds its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.dravedex.simplechat.widgets.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {


    /**
     * 第一个日期是否晚于第二个日期
     *
     * @param str1
     * @param str2
     * @return
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        // Equal dates leave this false, so the result is true only when the first date is strictly
        // later.
        boolean isBigger = false;
        // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
        // instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dt1.getTime() > dt2.getTime()) {
            isBigger = true;
        } else if (dt1.getTime() < dt2.getTime()) {
            isBigger = false;
        }
        return isBigger;
    }

    /**
     * 比较两个日期：第一个较晚返回0，相同返回1，第二个较晚返回2
     *
     * @param str1
     * @param str2
     * @return
     */
    public static int isDate2Bigger(String str1, String str2) {
        int isBigger = 0;
        // Both strings parse to midnight in the default time zone, so only the calendar day counts
        // and same-day inputs give 1.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dt1.getTime() > dt2.getTime()) {
            isBigger = 0;
        } else if (dt1.getTime() == dt2.getTime()) {
            isBigger = 1;
        }else if (dt1.getTime() < dt2.getTime()) {
            isBigger = 2;
        }
        return isBigger;
    }
    /**
     * Unlike the other two methods, this one needs a DateUtils instance to be called.
     */
    public boolean compareDate(String s, String e) {
        // "HH" is the 0–23 hour field, so 12:30 parses as 12:30 and "13:00" as 13:00.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date1 = null;
        try {
            date1 = df.parse(s);
            Date date2 = df.parse(e);
            // before is strict: equal times return false, as does a parse failure below.
            if (date1.before(date2)) {
                return true;
            } else {
                return false;
            }

        } catch (ParseException e1) {
            e1.printStackTrace();
            return false;
        }
    }


}
