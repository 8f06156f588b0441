/*
 * Built per row with that row's radio button and position, so a tap anywhere on the row selects
 * it.
 */
package app.adapters.multi

import android.view.View
import android.widget.RadioButton

/** A single-choice row tapped: its radio button is checked and the listener, if any, hears the row's position. */
class SingleSelectorClickListener(
    private val radioButton: RadioButton,
    private val listener: SingleSelectorDialog.SelectorItemListener?,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Checking happens even with no listener.
        radioButton.isChecked = true
        listener?.onItemSelected(position)
    }
}
