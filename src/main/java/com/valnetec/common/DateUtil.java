/*
 * Gives the current local date as six digits, two each for year, month and day.
 */
package com.valnetec.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil
{
    public static String getYYMMdd()
    {
        return new SimpleDateFormat("yyMMdd", Locale.US).format(new Date());
    }
}
