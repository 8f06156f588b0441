package bindings

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** ViewBinding-style holder for layout dialog_layout_confirmation_single_button: title, message and its accept button. */
class ConfirmationBinding(
    val root: ConstraintLayout,
    val acceptButton: TextView,
    val message: TextView,
    val title: TextView,
    val layout: LinearLayout
)
