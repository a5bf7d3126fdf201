/*
 * Formats and parses dates with the device's locale date format, held in one shared static
 * formatter. init must be called with a Context before any getString or getCalendar call, because
 * all of them use that formatter.
 */
package jp.rentarex.androidlib;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class JpeDateFormat {
    private static DateFormat sDateFormat;

    public static void init(Context context) {
        sDateFormat = android.text.format.DateFormat.getDateFormat(context);
    }

    public static String getString(Calendar cal) {
        return sDateFormat.format(cal.getTime());
    }

    public static String getString(long lTimeInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(lTimeInMillis);
        return sDateFormat.format(cal.getTime());
    }

    /**
     * Throws ParseException when s doesn't match the stored format.
     */
    public static Calendar getCalendar(String s) throws ParseException {
        Date d = sDateFormat.parse(s);
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        return cal;
    }
}
