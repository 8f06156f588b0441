/*
 * Turns the server's date and date-time strings into display text. SimpleDateFormat helpers read
 * only the leading yyyy-MM-dd and format it with a pattern held in a string resource. The
 * java.time helpers treat the server value as UTC, move it into a named IANA zone or the device
 * zone, and format it. The Date and Calendar helpers read the first 19 characters,
 * yyyy-MM-ddTHH:mm:ss. Parse failures are handled per method: some return the input or null, and
 * the others throw.
 */
package com.zalnerix.common.utils

import android.content.Context
import com.proyecto.sportlifeperu.R
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/** Dates as the server sends them (yyyy-MM-dd, optionally followed by a time) shown in the app's formats. */
object DateUtils {
    /**
     * Its length, ten, is also the number of leading characters formatDate keeps, so any time part
     * after the date is ignored.
     */
    private const val SERVER_DATE = "yyyy-MM-dd"

    /** The date in the format that the string resource format holds; text that isn't a date is returned as it is. */
    fun formatDate(date: String, context: Context, format: Int = R.string.txt_format_date): String {
        val parsed = try {
            // Locale.US keeps the parsing of digits independent of the device language, and the
            // parser only ever sees the first ten characters.
            SimpleDateFormat(SERVER_DATE, Locale.US).parse(date.take(SERVER_DATE.length))
        } catch (e: java.text.ParseException) {
            // A ParseException becomes null, and the elvis then returns the input unchanged
            // instead of throwing.
            null
        } ?: return date
        // The output pattern is read from the resource on each call and applied in the device
        // locale, so month and day names follow the device language.
        return SimpleDateFormat(context.getString(format), Locale.getDefault()).format(parsed)
    }

    /**
     * Delegates to the overload above with the arguments reordered, for callers that pass the
     * context first.
     */
    fun formatDate(context: Context, date: String, format: Int): String = formatDate(date, context, format)

    /** Shows [date] in [format] on this view (the health tests' tables). */
    fun android.widget.TextView.setDate(context: Context, date: String, format: Int) {
        // Goes through formatDate, so text that isn't a date is shown exactly as it came.
        text = formatDate(date, context, format)
    }

    /** The date as a short chart label. */
    fun getDate(date: String, context: Context): String = formatDate(date, context, R.string.txt_format_date_chart)

    /**
     * A server date-time (yyyy-MM-ddTHH:mm[:ss], in UTC) in the centre's time zone (the device's when none): format
     * is either two %s for hours and minutes, e.g. "%s:%s" gives "09:30", or a date pattern, e.g. "dd/MM/yyyy".
     */
    fun formatDate(date: String, format: String, zoneIana: String?): String {
        // A null zone falls back to the device zone; an unknown zone id makes ZoneId.of throw, and
        // this method doesn't catch it.
        val zone = zoneIana?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()
        // The string carries no offset, so it is pinned to UTC and then converted: a UTC time of
        // 14:30 shown in a zone at UTC-5 becomes 09:30. LocalDateTime.parse needs a time part and
        // no trailing Z, and a bare date throws here.
        val local = LocalDateTime.parse(date).atOffset(ZoneOffset.UTC).atZoneSameInstant(zone)
        // Any format without %s is used directly as a DateTimeFormatter pattern.
        if ("%s" !in format) return local.format(DateTimeFormatter.ofPattern(format))
        // Otherwise the format gets two strings, hour then minute, each padded to two digits: hour
        // 9 and minute 5 give "09" and "05", so "%s:%s" yields "09:05".
        return String.format(format, "%02d".format(local.hour), "%02d".format(local.minute))
    }

    /** A server date-time (UTC) in the centre's time zone, written with a date pattern in the app's language. */
    fun formatDate(date: String, pattern: String, locale: java.util.Locale, zoneIana: String?): String =
        LocalDateTime.parse(date.removeSuffix("Z")).atOffset(ZoneOffset.UTC)
            .atZoneSameInstant(zoneIana?.let { ZoneId.of(it) } ?: ZoneId.systemDefault())
            .format(java.time.format.DateTimeFormatter.ofPattern(pattern, locale))

    /** As formatDate(date, format, zoneIana), for a date-time that may end in "Z". */
    fun formatTimeWithZone(date: String, format: String, zoneIana: String?): String = formatDate(date.removeSuffix("Z"), format, zoneIana)

    /**
     * Same result as formatTimeWithZone, including the stripping of a trailing Z.
     */
    fun formatTime(date: String, format: String, zoneIana: String?): String = formatTimeWithZone(date, format, zoneIana)

    /** As formatTimeWithZone, or null for a date without a time (e.g. a typed-in weighing's day). */
    fun formatDateTime(date: String, format: String, zoneIana: String?): String? =
        runCatching { formatTimeWithZone(date, format, zoneIana) }.getOrNull()

    /** The date that pattern reads from date, or null when it doesn't match. */
    fun parseDate(date: String, pattern: String): Date? = try {
        // Locale.US makes parsing independent of the device language; the resulting Date is read
        // in the device time zone.
        SimpleDateFormat(pattern, Locale.US).parse(date)
    } catch (e: java.text.ParseException) {
        // A non-matching string gives null instead of an exception, which lets convertDateFormat
        // return its input unchanged.
        null
    }

    /**
     * Unlike parseDate, a non-matching string throws ParseException here; toCalendar relies on
     * this method, so it throws too.
     */
    fun parseDateTime(date: String, pattern: String): Date = SimpleDateFormat(pattern, Locale.US).parse(date)!!

    /** A message's date (yyyy-MM-dd'T'HH:mm:ss, as the chat server sends it) as a Calendar. */
    fun toCalendar(date: String): java.util.Calendar =
        java.util.Calendar.getInstance().apply { time = parseDateTime(date.take(19), "yyyy-MM-dd'T'HH:mm:ss") }

    /** date rewritten from the pattern from to the pattern to; text that doesn't match from is returned as it is. */
    fun convertDateFormat(date: String, from: String, to: String): String =
        parseDate(date, from)?.let { SimpleDateFormat(to, Locale.getDefault()).format(it) } ?: date

    /** A stored UTC date ("yyyy-MM-ddTHH:mm:ss", with or without a zone suffix) shown with [pattern] in [zone]; throws ParseException when it isn't one. */
    fun format(date: String, pattern: String, zone: java.util.TimeZone): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = zone }.format(utc(convertDate(date)))

    /** A stored date without its zone suffix or fraction: "yyyy-MM-ddTHH:mm:ss". */
    fun convertDate(date: String): String = date.take(19)

    /** The UTC date [date], written with [pattern], as the same instant reads in [zone]. */
    fun parseDate(date: String, pattern: String, zone: java.util.TimeZone): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = zone }.format(
            SimpleDateFormat(pattern, Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.parse(date)!!
        )

    /** [date], written with [pattern], as a Date of this device's zone. */
    fun toDate(date: String, pattern: String): Date = SimpleDateFormat(pattern, Locale.US).parse(date)!!

    /**
     * Reads exactly yyyy-MM-dd'T'HH:mm:ss as UTC; format trims its input to 19 characters first,
     * so fractions and zone suffixes never reach this parser.
     */
    private fun utc(date: String): Date =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.parse(date)!!
}
