package com.sydevo.logic.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates are shown as DISPLAY_FORMAT and sent to and stored by the server as SERVER_FORMAT. Text
 * that does not parse is handed back unchanged.
 */
public class FilterUtil {
    private static final String DISPLAY_FORMAT = "dd MMM yyyy h:mm a";
    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * A server crush_date as display text.
     */
    public static String dateformate(String serverDate) {
        return convert(serverDate, SERVER_FORMAT, DISPLAY_FORMAT);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DISPLAY_FORMAT).format(date);
    }

    /**
     * A picked date as display text; "" when nothing was picked.
     */
    public static String convertDateIntoString(Date date) {
        return date == null ? "" : formatDate(date);
    }

    /**
     * convertDateIntoString text as a filter bound (from_date / to_date) for the server.
     */
    public static String convertStringIntoFilterDate(String displayDate) {
        return convert(displayDate, DISPLAY_FORMAT, SERVER_FORMAT);
    }

    /**
     * convertDateIntoString text as the crush_date sent when a crush is created or edited.
     */
    public static String convertStringIntoCrushDate(String displayDate) {
        return convert(displayDate, DISPLAY_FORMAT, SERVER_FORMAT);
    }

    private static String convert(String text, String from, String to) {
        try {
            return new SimpleDateFormat(to).format(new SimpleDateFormat(from).parse(text));
        } catch (ParseException e) {
            return text;
        }
    }
}
