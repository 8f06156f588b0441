package weighing

import android.widget.EditText

/** The length of the field's text. */
fun EditText.textLength(): Int = text?.length ?: 0
