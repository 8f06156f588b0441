package app.obsalin.viewmodel

import app.training.TrainingTest
import app.training.workout.SessionsTrainingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Self-training: the routine templates by objective, a template's sessions, and assigning one as the plan. */
@RunWith(RobolectricTestRunner::class)
class ObsaLinTest : TrainingTest() {

    private fun planName(): String? {
        val sessions = get<SessionsTrainingViewModel>()
        return awaitValue(sessions.sessionResumeData) { sessions.requestTrainingData() }?.memberWorkoutResume?.nameWorkout
    }

    @Test
    fun templatesAreGroupedByObjectiveAndATemplateListsItsSessions() {
        logIn()
        val obsaLin = get<ObsaLinViewModel>()
        val model = awaitValue(obsaLin.workoutsLiveData) { obsaLin.getWorkoutHeaders() }!!
        assertEquals(
            listOf("Pérdida de peso" to listOf("Quema grasa 3 días"), "Tonificación" to listOf("Cuerpo completo inicial", "Tonifica en casa"),
                "Flexibilidad" to listOf()),
            model.rows.map { (objective, templates) -> objective.objective to templates.map { it.first.description } },
        )
        val sessions = awaitValue(obsaLin.workoutSession) { obsaLin.getWorkoutListSessions(101) }!!
        assertEquals(listOf(1, 2, 3), sessions.sessions.map { it.numberSessionDay })
        assertNull(awaitValue(obsaLin.workoutSession) { obsaLin.getWorkoutListSessions(999) })
    }

    @Test
    fun aMemberWithAPlanIsAskedFirstAndTheConfirmedRoutineBecomesThePlan() {
        logIn()
        val assign = get<ObsaLinAssignRoutineViewModel>()
        assertEquals(true, awaitValue(assign.newPlanAvailable) { assign.checkNewTrainingPlan(101) })
        assertEquals("Cuerpo completo inicial", planName())

        assertEquals(true, awaitValue(assign.planChangeConfirmed) { assign.confirmTrainingPlanChange(101) })
        assertEquals("Quema grasa 3 días", planName())
    }

    @Test
    fun aMemberWithoutAPlanGetsTheRoutineStraightAway() {
        logIn("luis@example.com", "pass4567")
        val assign = get<ObsaLinAssignRoutineViewModel>()
        assertNull(planName())
        assertEquals(true, awaitValue(assign.planChangeConfirmed) { assign.checkNewTrainingPlan(103) })
        assertEquals("Tonifica en casa", planName())
    }
}
