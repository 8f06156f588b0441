/*
 * Turns EditText contents into numbers without throwing. Each parser replaces commas with dots,
 * removes minus signs and trims before converting, and falls back to 0 when the text is empty or
 * cannot be parsed; parseWeight and parseFeetInches also convert imperial input to kilograms and
 * centimeters.
 */
package app.tasks

import android.widget.EditText
import kotlin.math.roundToInt

object NumericInputParser {
    /**
     * Example: -3,5 becomes 3.5, while 1.2.3 throws inside the try and gives 0.0.
     */
    fun parseDecimal(text: EditText): Double {
        var value = 0.0
        try {
            if (text.text.toString().isNotEmpty()) {
                value = text.text.toString()
                    .replace(",", ".")
                    .replace("-", "")
                    .trim()
                    .toDouble()
            }
        } catch (error: NumberFormatException) {
        }
        return value
    }

    fun parseInt(text: EditText): Int {
        var value = 0
        try {
            if (text.text.toString().isNotEmpty()) {
                // This uses the same cleanup as parseDecimal before roundToInt produces the Int;
                // empty or unparsable text gives 0.
                value = text.text.toString()
                        .replace(",", ".")
                        .replace("-", "")
                        .trim()
                        .toDouble()
                        .roundToInt()
            }
        } catch (error: NumberFormatException) {
        }
        return value
    }

    fun parseWeight(text: EditText, isPound: Boolean): Double {
        var value = 0.0
        try {
            if (text.text.toString().isNotEmpty()) {
                // Pounds are divided by 2.20462 to give kilograms, e.g. 150 gives about 68.04;
                // otherwise the number is taken as kilograms.
                value = if (isPound) {
                    text.text.toString()
                        .replace(",", ".")
                        .replace("-", "")
                        .trim()
                        .toDouble() / 2.20462
                } else {
                    text.text.toString()
                        .replace(",", ".")
                        .replace("-", "")
                        .trim()
                        .toDouble()
                }
            }
        } catch (error: NumberFormatException) {
        }
        return value
    }

    /**
     * Returns whole centimeters, and 0 when both fields are empty or either field cannot be
     * parsed.
     */
    fun parseFeetInches(etFt: EditText, etInch: EditText): Int {
        var heightInCentimeters = 0
        try {
            if (etFt.text.toString().isNotEmpty() || etInch.text.toString().isNotEmpty()) {
                // Feet and inches are converted to centimeters, e.g. 5 and 10 give about 178; with
                // one field empty that field counts as 0.
                val feet = etFt.text.toString()
                    .replace(",", ".")
                    .replace("-", "")
                    .trim()
                    .ifEmpty { "0" }
                    .toDouble()
                val inches = etInch.text.toString()
                    .replace(",", ".")
                    .replace("-", "")
                    .trim()
                    .ifEmpty { "0" }
                    .toDouble()
                heightInCentimeters = (feet * 30.48 + inches * 2.54).roundToInt()
            }
        } catch (error: NumberFormatException) {
        }
        return heightInCentimeters
    }

}
