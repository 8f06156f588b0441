package tasks

import com.google.android.material.textfield.TextInputEditText

/** The typed number ("," or "." as separator, a "-" dropped); 0 when empty. */
private fun TextInputEditText.number(): Double =
    text.toString().replace(",", ".").replace("-", "").trim().toDoubleOrNull() ?: 0.0

/** A typed weight in kg; when the unit is imperial the text is in pounds. */
fun TextInputEditText.weightCheckFormat(isImperial: Boolean = false): Double =
    if (isImperial) number() / 2.20462 else number()

/** A typed height in whole cm. */
fun TextInputEditText.numbersCheckFormat(): Int = number().toInt()

/** A height typed in feet (this field) and inches, in whole cm. */
fun TextInputEditText.numbersCheckFormat(inches: TextInputEditText): Int =
    ((number() * 12 + inches.number()) * 2.54).toInt()
