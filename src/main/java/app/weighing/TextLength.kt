package app.weighing

import android.widget.EditText
import weighing.textLength

/** The length of the field's text (weighing/TextLength.kt's function, in the property form the login forms read). */
val EditText.textLength: Int
    get() = textLength()
