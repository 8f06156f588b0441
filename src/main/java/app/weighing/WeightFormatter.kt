/*
 * Delegates to DecimalFormatter with the caller's value and decimals.
 */
package app.weighing

import formatting.DecimalFormatter

/** Weights (and the other body values) shown with at most the given decimals. */
object WeightFormatter {
    fun format(value: Double, decimals: Int): String = DecimalFormatter.format(value, decimals)
}
