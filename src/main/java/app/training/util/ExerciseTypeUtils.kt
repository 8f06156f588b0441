/*
 * Decides by idTypeWorkout alone: 5, 6 and 7 give false, and any other id, such as 0 or 8, gives
 * true.
 */
package app.training.util

import com.zalnerix.common.entities.api.training.Exercise

object ExerciseTypeUtils {
    /** A class or a sport (one log, no series to add), as opposed to a strength, cardio or mobility exercise (types 5 to 7). */
    fun isRegularWorkout(exercise: Exercise): Boolean = exercise.idTypeWorkout !in 5..7
}
