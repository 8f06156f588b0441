package extensions

import java.util.Locale

/** The text with its first letter in upper case (the notification history's day and month names). */
fun String.capitalizeFirst(): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
