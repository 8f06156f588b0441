package app.calendar.register

import app.training.TrainingTest
import app.training.workout.WorkoutViewModel
import com.zalnerix.common.entities.api.training.Exercise
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A session's exercises opened from the calendar (ExerciseRegisterViewModel): validate, cancel and delete. */
@RunWith(RobolectricTestRunner::class)
class CalendarExerciseDetailsTest : TrainingTest() {
    private lateinit var details: ExerciseRegisterViewModel

    @Before
    fun logInAna() {
        logIn()
        details = get()
    }

    private fun session(): ArrayList<Exercise> {
        val workout = get<WorkoutViewModel>()
        return awaitValue(workout.exercisesLiveData) { workout.loadSessionWorkout(1, 2) }
    }

    @Test
    fun anExerciseIsValidatedThenCancelled() {
        val lunge = session()[1]
        assertTrue(awaitValue(details.selectedExercise) { details.validateExercise(lunge) }!!.isCompleted)
        val cancelled = awaitValue(details.selectedExercise) { details.cancelExercise(lunge, lunge.idWorkoutHeader, 1, 1, 2) }!!
        assertFalse(cancelled.isCompleted)
        assertNotNull(cancelled.dateCancelation)
        assertFalse(session()[1].isCompleted)
    }

    @Test
    fun aDeletedExerciseLeavesTheSession() {
        val row = session()[2]
        assertEquals(row, awaitValue(details.exerciseUpdate) { details.deleteExercise(row) })
        assertFalse(session().any { it.idExerciseDetail == row.idExerciseDetail })
    }
}
