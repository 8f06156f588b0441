/*
 * Loads a session's exercises through WorkoutViewModel, then validates, cancels or deletes one
 * through ExerciseRegisterViewModel. Each step reads the view model's LiveData through await and
 * reloads the session to see the server's state.
 */
package app.calendar.register

import app.ScreenTest
import app.training.workout.WorkoutViewModel
import com.zalnerix.common.entities.api.training.Exercise
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A session's exercises opened from the calendar (ExerciseRegisterViewModel): validate, cancel and delete. */
@RunWith(RobolectricTestRunner::class)
class CalendarExerciseDetailsTest : ScreenTest() {
    /**
     * Resolved from the container on first use.
     */
    private val details by lazy { get<ExerciseRegisterViewModel>() }

    private fun session(): ArrayList<Exercise> {
        val workout = get<WorkoutViewModel>()
        // Each call reloads session (1, 2) and returns the list exercisesLiveData emits, so
        // callers always see the server's current state.
        return await(workout.exercisesLiveData) { workout.loadSessionWorkout(1, 2) }
    }

    @Test
    fun anExerciseIsValidatedThenCancelled() {
        val lunge = session()[1]
        assertTrue(await(details.selectedExercise) { details.validateExercise(lunge) }!!.isCompleted)
        // Cancelling takes the exercise's workout header id alongside the exercise. The emitted
        // exercise is uncompleted and has a cancellation date.
        val cancelled = await(details.selectedExercise) { details.cancelExercise(lunge, lunge.idWorkoutHeader, 1, 1, 2) }!!
        assertFalse(cancelled.isCompleted)
        assertNotNull(cancelled.dateCancelation)
        assertFalse(session()[1].isCompleted)
    }

    @Test
    fun aDeletedExerciseLeavesTheSession() {
        val row = session()[2]
        // exerciseUpdate emits the deleted exercise itself.
        assertEquals(row, await(details.exerciseUpdate) { details.deleteExercise(row) })
        assertFalse(session().any { it.idExerciseDetail == row.idExerciseDetail })
    }
}
