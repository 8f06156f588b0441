/*
 * Callback interface the exercise list uses to report each user action to its screen, one method
 * per action, most of them passing the exercise concerned.
 */
package exercise

import com.zalnerix.common.entities.api.training.Exercise

/** What a session's exercise list asks of its screen: add, replace, delete, open, cancel and validate an exercise, and back. */
interface ExerciseActions2 {
    fun onAddNewExercise()
    fun onReplaceExercise(exercise: Exercise)
    fun onChooseOptionsClick(exercise: Exercise)
    fun onExerciseClick(exercise: Exercise)
    fun onBackClick()
    fun onSetsCountClick(exercise: Exercise)
    fun onFinishExercise(exercise: Exercise)
    fun onNotEditablePressed()
}
