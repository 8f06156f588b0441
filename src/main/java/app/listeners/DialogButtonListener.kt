/*
 * Passed wherever ResultScreenFragment expects a ClickListener; its onClick body is empty.
 */
package app.listeners

import app.adapters.multi.ResultScreenFragment

/** The button of an information dialog on the diary's weight card: reading it is all, the dialog closes itself. */
class DialogButtonListener : ResultScreenFragment.ClickListener {
    override fun onClick() {}
}
