package com.zalnerix.common.utils

import android.content.Context
import com.proyecto.sportlifeperu.R
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Locale

/** Dates as the server sends them (yyyy-MM-dd, optionally followed by a time) shown in the app's formats. */
object DateUtils {
    private const val SERVER_DATE = "yyyy-MM-dd"

    /** The date in the format that the string resource format holds; text that isn't a date is returned as it is. */
    fun formatDate(date: String, context: Context, format: Int = R.string.txt_format_date): String {
        val parsed = try {
            SimpleDateFormat(SERVER_DATE, Locale.US).parse(date.take(SERVER_DATE.length))
        } catch (e: java.text.ParseException) {
            null
        } ?: return date
        return SimpleDateFormat(context.getString(format), Locale.getDefault()).format(parsed)
    }

    fun formatDate(context: Context, date: String, format: Int): String = formatDate(date, context, format)

    /** The date as a short chart label. */
    fun getDate(date: String, context: Context): String = formatDate(date, context, R.string.txt_format_date_chart)

    /**
     * The hour of a server date-time (yyyy-MM-ddTHH:mm[:ss], in UTC) in the centre's time zone (the device's when
     * none), put into the two %s of format as hours and minutes, e.g. "%s:%s" gives "09:30".
     */
    fun formatDate(date: String, format: String, zoneIana: String?): String {
        val zone = zoneIana?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()
        val local = LocalDateTime.parse(date).atOffset(ZoneOffset.UTC).atZoneSameInstant(zone)
        return String.format(format, "%02d".format(local.hour), "%02d".format(local.minute))
    }
}
