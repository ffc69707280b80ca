/*
 * Static helpers that turn dates into text and back using a caller-given SimpleDateFormat pattern
 * in the device locale. Another helper computes a whole-year age from a yyyy-MM-dd birth date,
 * measured against the current clock.
 */
package com.obrozo.hafiz.modules.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Builds a new formatter on each call. If formatting throws, for example on a null date, this
     * returns null; an invalid pattern throws from the constructor, outside the try, and reaches
     * the caller.
     */
    public static String formatDate(Date date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            return dateFormat.format(date);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null instead of throwing when the text does not parse against the pattern.
     */
    public static Date parseDate(String dateString, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            return dateFormat.parse(dateString);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int calculateAge(String dateOfBirth) {

        int age = 0;
        Date date = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = sdf.parse(dateOfBirth);
        } catch (ParseException e) {
            // Text that does not parse is reported as an IllegalArgumentException that names the
            // expected pattern.
            throw new IllegalArgumentException("Date format should be yyyy-MM-dd");
        }

        Calendar born = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        if (dateOfBirth != null) {
            today.setTime(new Date());
            born.setTime(date);
            if (born.after(today)) {
                throw new IllegalArgumentException("Can't be born in the future");
            }
            // This raw year difference can be one too high: with a birth month of 9 and a current
            // month of 3, the year has not yet reached the birthday, and the check below lowers
            // the age by one.
            age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            // birthday not reached yet this year (compared by month and day so leap years don't shift it)
            if (today.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                    || (today.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
        }
        return age;
    }
}
