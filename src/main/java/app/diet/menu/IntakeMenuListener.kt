/*
 * Callbacks the intake rows raise: note taps, validation switch changes and the choose-other
 * button.
 */
package app.diet.menu

import android.widget.ProgressBar

interface IntakeMenuListener {
    fun onNoteChanged(intakeId: String, note: String)
    fun onValidateChanged(
        dietIntakeId: Int, isValidated: Boolean, view: ProgressBar
    )

    fun onChooseOther(dietIntakeIdToSkip: Int)
}
