package bindings

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** ViewBinding-style holder for layout fee_and_credits_dialog_with_three_button: title, message and the credits, fee and cancel buttons. */
class FeeAndCreditsDialogBinding(
    val root: ConstraintLayout,
    val btnActionCredits: TextView,
    val btnActionFee: TextView,
    val btnCancel: TextView,
    val dialogMessage: TextView,
    val dialogTitle: TextView,
    val linearLayout2: RelativeLayout,
    val separator: View
)
