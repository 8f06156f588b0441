/*
 * Turns a message timestamp into a short label by age: today shows only the time, the current year
 * fills dateTemplate with day and short month plus the time, and older dates also add the year.
 * Parsing, time formatting and the today and same-year checks are delegated to DateUtils and
 * CalendarLocalization.
 */
package app.messaging

import app.tasks.CalendarLocalization
import com.zalnerix.common.utils.DateUtils
import java.text.DateFormatSymbols
import java.util.Calendar

object MessageDateFormatter {
    /**
     * Format date for message
     * @param date String
     * @param sourceFormat String, format of date String
     * @param dateTemplate String, template that joins the day and the time
     * @param timeFormat String
     * @return String, empty when date is null
     */
    @JvmStatic
    fun formatMessageDate(
        date: String?,
        sourceFormat: String,
        dateTemplate: String,
        timeFormat: String
    ): String {
        var dateFormatted = ""
        // Null input skips every branch and returns the empty string set above.
        if (date != null) {
            // The date is rewritten as yyyy-MM-dd so isToday can check it in one fixed pattern.
            val today = DateUtils.convertDateFormat(date, sourceFormat, "yyyy-MM-dd")

            if (CalendarLocalization.isToday(today, "yyyy-MM-dd")) {
                dateFormatted = DateUtils.formatTime(date, "%s:%s", timeFormat)
            } else if (CalendarLocalization.isCurrentYear(date, sourceFormat, timeFormat)) {
                val auxDate = DateUtils.toCalendar(date)
                // dateTemplate takes two %s slots, day part then time; shortMonths is indexed by
                // Calendar.MONTH, which counts from 0, so under an English default locale March
                // (2) on day 5 gives "5 Mar".
                dateFormatted = String.format(
                    dateTemplate,
                    String.format(
                        "%d %s",
                        auxDate.get(Calendar.DAY_OF_MONTH),
                        DateFormatSymbols.getInstance()
                            .shortMonths[auxDate.get(Calendar.MONTH)]
                    ),
                    DateUtils.formatTime(date, "%s:%s", timeFormat)
                )
            } else {
                // Older dates append the calendar year after the short month.
                val auxDate = DateUtils.toCalendar(date)
                dateFormatted = String.format(
                    dateTemplate,
                    String.format(
                        "%d %s %d",
                        auxDate.get(Calendar.DAY_OF_MONTH),
                        DateFormatSymbols.getInstance()
                            .shortMonths[auxDate[Calendar.MONTH]],
                        auxDate.get(Calendar.YEAR)
                    ),
                    DateUtils.formatTime(date, "%s:%s", timeFormat)
                )
            }

        }
        return dateFormatted
    }
}
