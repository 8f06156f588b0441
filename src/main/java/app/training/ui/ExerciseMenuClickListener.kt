/*
 * Routes a popup-menu choice on one exercise to ExerciseActions2, gated by whether a session can
 * be edited.
 */
package app.training.ui

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.Exercise
import exercise.ExerciseActions2

/** The exercise menu's choices: replace or delete the exercise; without an editable session both only tell so. */
class ExerciseMenuClickListener(
    private val listener: ExerciseActions2,
    private val exercise: Exercise,
    private val hasSession: Boolean
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Checked before the item id, so without a session every item, known or not, is consumed
        // after onNotEditablePressed.
        if (!hasSession) {
            listener.onNotEditablePressed()
            return true
        }
        // An unknown id returns false so the menu can pass it on; both known ids return true.
        when (item.itemId) {
            R.id.btn_replace_exercise -> listener.onReplaceExercise(exercise)
            // The delete item is handed to onChooseOptionsClick with the exercise.
            R.id.btn_delete_exercise -> listener.onChooseOptionsClick(exercise)
            else -> return false
        }
        return true
    }
}
