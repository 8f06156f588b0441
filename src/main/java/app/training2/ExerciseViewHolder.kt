/*
 * Row holder for one exercise that fills the observation field once at construction. bindExercise
 * then writes the description and, when a muscle group id is set, the group texts and a layered
 * image; otherwise it hides the group views. It also carries searchTimer, which SearchTextWatcher
 * cancels and replaces to debounce typing.
 */
package app.training2

import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DetailsActions
import app.navigation.TabGroupMuscleFragment
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.Exercise
import java.util.Timer

class ExerciseViewHolder(
    description: String,
    view: View,
    val isReadOnly: Boolean = false
) : RecyclerView.ViewHolder(view), DetailsActions {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        itemView.findViewById<EditText>(R.id.et_edit_serie_observer).setText(description)
    }

    /**
     * Null until the first edit; SearchTextWatcher cancels it on every change and puts a new Timer
     * here.
     */
    var searchTimer: Timer? = null

    fun bindExercise(exercise: Exercise) {
        // A null description, an empty one or exactly "." falls back to the no-description string:
        // "" becomes "." through ifEmpty, and takeIf then drops it.
        itemView.findViewById<TextView>(R.id.tv_description_muscle).text =
            exercise.exerciseDescription?.ifEmpty { "." }
                .takeIf { it != "." }
                ?: itemView.context.getString(R.string.txt_not_description_exercise)

        if (exercise.idGroupMuscle > 0) {
            itemView.findViewById<TextView>(R.id.tv_group_muscle_label_title)
                .text = exercise.groupMuscleSet

            itemView.findViewById<TextView>(R.id.tv_group_muscle).text = exercise.groupMuscle

            // Stacks img_todos under the group's own image; an id missing from muscleImages uses
            // img_todos for both layers.
            val drawables = arrayOf(
                ContextCompat.getDrawable(itemView.context, R.drawable.img_todos),
                ContextCompat.getDrawable(
                    itemView.context,
                    TabGroupMuscleFragment.muscleImages[exercise.idGroupMuscle]
                        ?: R.drawable.img_todos
                )
            )

            val layerDrawable = LayerDrawable(drawables)
            itemView.findViewById<ImageView?>(R.id.iv_group_muscle)
                .setImageDrawable(layerDrawable)
        } else {
            itemView.findViewById<View>(R.id.ly_info_group_muscle).visibility = View.GONE
            itemView.findViewById<View>(R.id.iv_group_muscle).visibility = View.GONE
            itemView.findViewById<View>(R.id.tv_group_muscle_header).visibility = View.GONE
        }
    }

    override fun updateLoading(isSaving: Boolean) {
        Handler(Looper.getMainLooper()).postDelayed({
        }, 500L)
    }

    override fun refreshImages() {
        Handler(Looper.getMainLooper()).post { }
    }

}
