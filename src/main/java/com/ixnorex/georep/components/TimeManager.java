package com.ixnorex.georep.components;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date text helpers.
 */
public class TimeManager {

    /**
     * Re-formats a date string from inPattern to outPattern (English month names), e.g.
     * "2019-03-05 00:00:00" to "05-Mar-19". A date that does not parse is returned unchanged.
     */
    public static String getDateWithRequiredFormat(String date, String inPattern, String outPattern) {
        try {
            // A new SimpleDateFormat on each call because the class is not thread-safe. parse
            // reads from the start of the text and may ignore trailing text. A null date throws
            // here and is returned as null.
            return new SimpleDateFormat(outPattern, Locale.ENGLISH)
                    .format(new SimpleDateFormat(inPattern, Locale.ENGLISH).parse(date));
        } catch (Exception e) {
            return date;
        }
    }
}
