package util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/** Rounds half up to [decimals] places: 72.456 with 2 gives 72.46. */
fun roundDecimals(value: Float, decimals: Int): Float =
    BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).toFloat()

/** Up to two decimals, no trailing zeros: 72.5 gives "72.5", 72.0 gives "72". */
fun formatDecimal(value: Float): String = DecimalFormat("0.##").format(value.toDouble())
