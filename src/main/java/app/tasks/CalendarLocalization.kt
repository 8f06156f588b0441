/*
 * Builds calendar words from the app's current resource locale and checks date strings against the
 * device clock. The word lists read DateFormatSymbols for the first configured locale and drop its
 * empty slots, which Java keeps in shortWeekdays (index 0) and months (a thirteenth entry), so
 * they hold seven and twelve items. The date checks format and parse with the device's default
 * locale instead, so a format using month or day names must match strings written in that locale.
 */
package app.tasks

import android.content.Context
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The calendar's words in the app's language (day letters, month names) and date checks. */
object CalendarLocalization {

    /**
     * The first entry of the configuration's locale list, the one resources resolve against;
     * Configuration.getLocales needs API 24.
     */
    @JvmStatic
    fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]

    /** One capital letter per day of the week, Sunday first, as java.util.Calendar numbers them. */
    @JvmStatic
    fun letterDays(context: Context): List<String> =
        DateFormatSymbols.getInstance(getLocale(context)).shortWeekdays.filter { it.isNotEmpty() }
            .map { it.take(1).uppercase(getLocale(context)) }

    /**
     * Only the first character is titlecased, so "enero" gives "Enero" and the rest stays as the
     * locale writes it.
     */
    @JvmStatic
    fun monthNames(context: Context): List<String> =
        DateFormatSymbols.getInstance(getLocale(context)).months.filter { it.isNotEmpty() }
            .map { it.replaceFirstChar { c -> c.titlecase(getLocale(context)) } }

    /**
     * Returns the same list as monthNames.
     */
    @JvmStatic
    fun getMonthNames(context: Context): List<String> = monthNames(context)

    @JvmStatic
    fun today(): Date = Date()

    /** Whether [date], written in [format], is today on this device. */
    @JvmStatic
    fun isToday(date: String, format: String): Boolean =
        date == SimpleDateFormat(format, Locale.getDefault()).format(Date())

    /** Whether [date], written in [format] as a time in [zoneIana], falls in this year. */
    @JvmStatic
    fun isCurrentYear(date: String, format: String, zoneIana: String): Boolean {
        // The zone makes a string without an offset read as a time in zoneIana. An unknown id
        // gives GMT, and a string that doesn't fit format makes parse throw ParseException rather
        // than return false.
        val parsed = SimpleDateFormat(format, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone(zoneIana) }
            .parse(date) ?: return false
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(zoneIana))
        // Read before calendar.time is overwritten, while the calendar still holds the current
        // time in zoneIana.
        val year = calendar.get(Calendar.YEAR)
        calendar.time = parsed
        return calendar.get(Calendar.YEAR) == year
    }

    /** Seconds as m:ss, or h:mm:ss from an hour on. */
    @JvmStatic
    fun formatDuration(seconds: Int): String =
        if (seconds >= 3600) String.format("%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
        else String.format("%d:%02d", seconds / 60, seconds % 60)
}
