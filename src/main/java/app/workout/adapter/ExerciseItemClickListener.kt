package app.workout.adapter

import android.view.View

/** A tap on an exercise row (variant 0 a circuit row, 1 a single one) opens that exercise. */
class ExerciseItemClickListener(
    private val adapter: ExerciseListAdapter,
    private val position: Int,
    private val variant: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The row position is one ahead of the list index, so row 1 opens listWorkout[0]; variant
        // isn't consulted.
        adapter.actions.onExerciseClick(adapter.listWorkout[position - 1])
    }
}
