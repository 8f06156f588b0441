/*
 * Routes a header tap by kind: 1 calls navigateToExercise, and any other value calls
 * showNotEditableDialog.
 */
package app.training2

import android.view.View
import actions.EditSerieActions

/** The details header's history button (kind 1) and, where it can't be changed, its execution type (kind 2). */
class DetailsClickListener(private val actions: EditSerieActions, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 1) actions.navigateToExercise() else actions.showNotEditableDialog()
    }
}
