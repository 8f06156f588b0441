package itembinding

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of a single-choice row (single_selector_item): its separator, radio button and the area that takes the tap. */
class SelectorItemBinding(
    val root: ConstraintLayout,
    val separator: LinearLayout,
    val selector: RadioButton,
    val clicker: View
)
