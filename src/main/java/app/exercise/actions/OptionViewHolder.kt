package app.exercise.actions

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R
import exercise.ExerciseActions2

/**
 * Holds only the view and an enabled flag, which defaults to false.
 */
class OptionViewHolder(view: View, val enabled: Boolean = false) : RecyclerView.ViewHolder(view) {

    /** The list's last row: add an exercise, or, where the session can't be edited, say so. */
    fun bindOption(editable: Boolean, actions: ExerciseActions2) {
        itemView.findViewById<TextView>(R.id.tv_add_new_element).setText(R.string.txt_add_exercise)
        itemView.findViewById<View>(R.id.btn_add_new_element).setOnClickListener(
            if (editable) ExerciseEditorClickListener(actions, 0) else ExerciseListClickListener(actions, 1)
        )
    }
}
