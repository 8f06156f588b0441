package app.training.workout

import app.training.TrainingTest
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The plan's sessions and a session's exercises: validate, delete, cancel and finish, through WorkoutViewModel. */
@RunWith(RobolectricTestRunner::class)
class WorkoutViewModelTest : TrainingTest() {
    private lateinit var workout: WorkoutViewModel

    @Before
    fun openFirstSession() {
        logIn()
        workout = get()
    }

    private fun exercises(): ArrayList<Exercise> = awaitValue(workout.exercisesLiveData) { workout.loadSessionWorkout(1, 1) }

    private fun resume(): SessionResume? {
        val sessions = get<SessionsTrainingViewModel>()
        return awaitValue(sessions.sessionResumeData) { sessions.requestTrainingData() }
    }

    @Test
    fun thePlanListsItsSessionsAndASessionItsExercisesInOrder() {
        val resume = resume()!!
        assertEquals("Cuerpo completo inicial", resume.memberWorkoutResume.nameWorkout)
        assertEquals(listOf(1, 2), resume.memberWorkoutSessions.map { it.numberSessionDay })
        // warm-up, main part, calm-down
        assertEquals(listOf("Cinta de correr", "Sentadilla", "Press de banca", "Estiramiento de isquios"), exercises().map { it.exercise })
    }

    @Test
    fun aValidatedExerciseShowsValidatedInTheNextRead() {
        val squat = exercises()[1]
        val validated = awaitValue(workout.exerciseEvent) { workout.onValidateExercise(squat) }!!
        assertEquals(squat.idExerciseDetail, validated.idExerciseDetail)
        assertTrue(validated.isCompleted)
        assertNotNull(validated.dateValidation)
        assertTrue(exercises().single { it.idExerciseDetail == squat.idExerciseDetail }.isCompleted)
    }

    @Test
    fun aDeletedExerciseIsGoneFromTheSession() {
        val bench = exercises()[2]
        assertEquals(bench, awaitValue(workout.pendingExerciseEvent) { workout.onDeleteExercise(bench) })
        assertFalse(exercises().any { it.idExerciseDetail == bench.idExerciseDetail })
        // deleting it again fails: nothing is posted but null
        assertNull(awaitValue(workout.pendingExerciseEvent) { workout.onDeleteExercise(bench) })
    }

    @Test
    fun aCancelledExerciseLosesItsValidationAndKeepsTheReason() {
        val squat = exercises()[1]
        awaitValue(workout.exerciseEvent) { workout.onValidateExercise(squat) }
        val cancelled = awaitValue(workout.exerciseEvent) {
            workout.onCancelExercise(squat.idWorkoutHeader, squat.idExerciseDetail, 1, 1, currentPos = 2)
        }!!
        assertFalse(cancelled.isCompleted)
        assertNull(cancelled.dateValidation)
        assertNotNull(cancelled.dateCancelation)
        // a reason outside the three the dialog offers is refused
        assertNull(awaitValue(workout.exerciseEvent) {
            workout.onCancelExercise(squat.idWorkoutHeader, squat.idExerciseDetail, 1, 1, currentPos = 4)
        })
    }

    @Test
    fun finishingValidatesThePendingExercisesAndCompletesTheSession() {
        val list = exercises()
        val cancelled = list[0]
        awaitValue(workout.exerciseEvent) { workout.onCancelExercise(cancelled.idWorkoutHeader, cancelled.idExerciseDetail, 1, 1, 1) }
        assertEquals(200, awaitValue(workout.integerEvent) { workout.onFinishSessionWorkout(isFinishing = true, selectedOption = 2) })

        val after = exercises()
        assertTrue(after.filter { it.idExerciseDetail != cancelled.idExerciseDetail }.all { it.isCompleted })
        assertEquals(listOf(1, 0), resume()!!.memberWorkoutSessions.map { it.sessionState })
        assertFalse(workout.hasPendingSession())
    }

    @Test
    fun finishingWithoutValidatingLeavesTheExercisesPending() {
        exercises()
        assertEquals(200, awaitValue(workout.integerEvent) { workout.onFinishSessionWorkout(isFinishing = false, selectedOption = 1) })
        assertTrue(exercises().none { it.isCompleted })
        assertEquals(1, resume()!!.memberWorkoutSessions.first().sessionState)
    }

    @Test
    fun aMemberWithoutAPlanGetsNoSessions() {
        logIn("luis@example.com", "pass4567")
        assertNull(resume())
        assertTrue(exercises().isEmpty())
    }
}
