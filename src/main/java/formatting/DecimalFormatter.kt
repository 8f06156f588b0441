package formatting

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/** Numbers shown with at most the given decimals (the locale's separator). */
object DecimalFormatter {
    fun format(value: Double, decimals: Int): String {
        val format = DecimalFormat()
        format.maximumFractionDigits = decimals
        format.isGroupingUsed = false
        return format.format(BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP))
    }

    /** Two decimals at most. */
    fun format(value: Double): String = format(value, 2)

    fun round(value: Double, decimals: Int): Double = BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()

    /** A whole value without decimals (72.0: "72"), any other with at most two. */
    fun intToFormat(value: Double): String = format(value, 2)

    /** Metres in miles (1 mile = 1609.34 m). */
    fun toMiles(meters: Double): Double = meters * 0.621371 / 1000
}
