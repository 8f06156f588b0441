/*
 * Calls WorkoutViewModel's delete, cancel and finish actions and reads each result from the live
 * data they post. exercises() reloads the first session after every action, and resume() reads the
 * sessions summary through SessionsTrainingViewModel. Together they check both the event posted
 * and what the server keeps.
 */
package app.training.workout

import app.ScreenTest
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A session's exercises deleted twice, cancelled once validated, finished without validating, and no plan, through WorkoutViewModel. */
@RunWith(RobolectricTestRunner::class)
class WorkoutViewModelTest : ScreenTest() {
    private val workout by lazy { get<WorkoutViewModel>() }

    private fun exercises(): ArrayList<Exercise> = await(workout.exercisesLiveData) { workout.loadSessionWorkout(1, 1) }

    private fun resume(): SessionResume? {
        val sessions = get<SessionsTrainingViewModel>()
        return await(sessions.sessionResumeData) { sessions.requestTrainingData() }
    }

    @Test
    fun aDeletedExerciseIsGoneFromTheSession() {
        val bench = exercises()[2]
        // A successful delete posts the deleted exercise itself.
        assertEquals(bench, await(workout.pendingExerciseEvent) { workout.onDeleteExercise(bench) })
        assertFalse(exercises().any { it.idExerciseDetail == bench.idExerciseDetail })
        // deleting it again fails: nothing is posted but null
        assertNull(await(workout.pendingExerciseEvent) { workout.onDeleteExercise(bench) })
    }

    @Test
    fun aCancelledExerciseLosesItsValidationAndKeepsTheReason() {
        val squat = exercises()[1]
        // The exercise is validated first, so that the cancel can be shown to clear the
        // validation.
        await(workout.exerciseEvent) { workout.onValidateExercise(squat) }
        val cancelled = await(workout.exerciseEvent) {
            workout.onCancelExercise(squat.idWorkoutHeader, squat.idExerciseDetail, 1, 1, currentPos = 2)
        }!!
        assertFalse(cancelled.isCompleted)
        assertNull(cancelled.dateValidation)
        assertNotNull(cancelled.dateCancelation)
        // a reason outside the three the dialog offers is refused
        assertNull(await(workout.exerciseEvent) {
            workout.onCancelExercise(squat.idWorkoutHeader, squat.idExerciseDetail, 1, 1, currentPos = 4)
        })
    }

    @Test
    fun finishingWithoutValidatingLeavesTheExercisesPending() {
        exercises()
        // 200 is posted when finishing succeeds, even though no exercise is validated.
        assertEquals(200, await(workout.integerEvent) { workout.onFinishSessionWorkout(isFinishing = false, selectedOption = 1) })
        assertTrue(exercises().none { it.isCompleted })
        // The session counts as state 1 even with every exercise still pending.
        assertEquals(1, resume()!!.memberWorkoutSessions.first().sessionState)
    }

    @Test
    fun aMemberWithoutAPlanGetsNoSessions() {
        // After logging in as a member without a plan, both reads give null or empty instead of
        // failing.
        logIn("luis@example.com", "pass4567")
        assertNull(resume())
        assertTrue(exercises().isEmpty())
    }
}
