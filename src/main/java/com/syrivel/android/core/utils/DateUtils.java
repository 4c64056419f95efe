/*
 * Formats dates as readable text for display.
 */
package com.syrivel.android.core.utils;

import android.content.Context;

import java.util.Date;

public final class DateUtils {

    private DateUtils() {
    }

    /** E.g. "Tuesday, March 4, 10:30" in the user's locale. */
    public static String formatLongWeekdayLongMonthAndHour(Context context, Date date) {
        // The weekday, date and time flags are combined, and Android takes the order, the 12- or
        // 24-hour clock and the wording from the device locale.
        return android.text.format.DateUtils.formatDateTime(context, date.getTime(),
                android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY | android.text.format.DateUtils.FORMAT_SHOW_DATE
                        | android.text.format.DateUtils.FORMAT_SHOW_TIME);
    }
}
