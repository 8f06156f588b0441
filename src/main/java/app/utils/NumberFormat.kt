package app.utils

import java.util.Locale

/** The number with [decimals] decimals, "1.50" style. */
fun Double.format(decimals: Int): String = String.format(Locale.US, "%.${decimals}f", this)

/** The number rounded to [decimals] decimals, without trailing zeros: 72.0 gives "72". */
fun Double.formatRounded(decimals: Int): String =
    java.math.BigDecimal(this).setScale(decimals, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
