package utils

import android.widget.EditText

/** The field's text as a whole number: 0 when it is empty or not a number. */
fun EditText.valueOf(): Int = text?.toString()?.trim()?.toIntOrNull() ?: 0
