/*
 * Logs in a member who has no plan and checks that the server reports none. It then asserts that
 * checkNewTrainingPlan for template 103 confirms at once, and that planName() now reads that
 * template's name back through the sessions view model.
 */
package app.obsalin.viewmodel

import app.OnlineTest
import app.training.workout.SessionsTrainingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Self-training: a member without a plan gets the routine straight away (the screen test's member, with one, is asked first). */
@RunWith(RobolectricTestRunner::class)
class ObsaLinTest : OnlineTest() {

    private fun planName(): String? {
        val sessions = get<SessionsTrainingViewModel>()
        // Safe calls turn a missing resume or plan into null, which the first assertion expects.
        return await(sessions.sessionResumeData) { sessions.requestTrainingData() }?.memberWorkoutResume?.nameWorkout
    }

    @Test
    fun aMemberWithoutAPlanGetsTheRoutineStraightAway() {
        logIn("luis@example.com", "pass4567")
        val assign = get<ObsaLinAssignRoutineViewModel>()
        assertNull(planName())
        assertEquals(true, await(assign.planChangeConfirmed) { assign.checkNewTrainingPlan(103) })
        assertEquals("Tonifica en casa", planName())
    }
}
