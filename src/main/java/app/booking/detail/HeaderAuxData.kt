/*
 * Mutable search header state: the accepted search text, a favorite flag, an optional text, and a
 * yyyy-MM-dd date that defaults to today.
 */
package app.booking.detail

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class HeaderAuxData(
    var text: String = "",
    var isCheckedFavorite: Boolean = false,
    var currentDate: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time),
    var textNotData: String? = null
)
