/*
 * Tests WorkoutDetailsViewModel on the squat of the first session. Series are added, edited and
 * deleted, the observation and execution type are stored, and the exercise is validated or
 * cancelled while its history follows. openTheSquat runs before each test to load the session and
 * take its second exercise. series() reads the series again, so every change is checked against
 * what the view model returns next. The editing calls post a pair of SessionAction and the serie
 * involved.
 */
package app.training.workout

import app.ScreenTest
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An exercise's details: its series (add, edit, delete), observation and execution type, validating or cancelling it, its history. */
@RunWith(RobolectricTestRunner::class)
class WorkoutDetailsTest : ScreenTest() {
    private lateinit var details: WorkoutDetailsViewModel
    private lateinit var squat: Exercise

    @Before
    fun openTheSquat() {
        val workout = get<WorkoutViewModel>()
        // Index 1 is the squat.
        squat = await(workout.exercisesLiveData) { workout.loadSessionWorkout(1, 1) }[1]
        // get() takes its type from the lateinit property it is assigned to.
        details = get()
    }

    private fun series(): EditSerieData =
        await(details.editSerieData) { details.getEditSeries(squat.idWorkoutHeader, squat.idExerciseDetail, listOf()) }!!

    @Test
    fun seriesAreAddedEditedAndDeleted() {
        assertEquals(listOf("12", "12", "12"), series().editSerieList.map { it.numberRepetition })
        val (action, added) = await(details.editSerieResult) {
            details.addEditSeries(squat.idWorkoutHeader, squat.idExerciseDetail, EditSerie(numberRepetition = "10", weight = 20.0))
        }!!
        // Three series exist already, so the added one is numbered 4.
        assertEquals(SessionAction.ADD to 4, action to added!!.numberSeries)

        // copy keeps numberSeries 4, so the update goes to the serie that was just added.
        val heavier = added.copy(weight = 40.0)
        assertEquals(SessionAction.EDIT to 40.0, await(details.editSerieResult) {
            details.updateEditSerie(squat.idWorkoutHeader, squat.idExerciseDetail, heavier)
        }!!.let { it.first to it.second!!.weight })
        // The three seeded series weigh 0.0, and the added serie shows 40.0 rather than the 20.0
        // it was created with.
        assertEquals(listOf(0.0, 0.0, 0.0, 40.0), series().editSerieList.map { it.weight })

        val first = series().editSerieList.first()
        assertEquals(SessionAction.DELETE to first, await(details.editSerieResult) {
            details.deleteEditSeries(squat.idWorkoutHeader, squat.idExerciseDetail, first)
        })
        // Deleting serie 1 renumbers the rest as 1 to 3, not 2 to 4.
        assertEquals(listOf(1, 2, 3), series().editSerieList.map { it.numberSeries })
        // a serie that is gone can't be edited
        assertEquals(SessionAction.EDIT to null, await(details.editSerieResult) {
            // first is already deleted, so the edit result carries null instead of a serie.
            details.updateEditSerie(squat.idWorkoutHeader, squat.idExerciseDetail, first)
        })
    }

    @Test
    fun theObservationAndTheExecutionTypeAreKept() {
        assertEquals("Rodillas alineadas", await(details.observations) {
            details.updateObservationsSerie("Rodillas alineadas", squat.idWorkoutHeader, squat.idExerciseDetail)
        })
        assertEquals(2, await(details.typeObservation) { details.updateTypeObservation(2, squat.idWorkoutHeader, squat.idExerciseDetail) })
        val data = series()
        // Both values come back in a single series() read.
        assertEquals("Rodillas alineadas" to 2, data.observation to data.idTypeExecution)
    }

    @Test
    fun theDetailsValidateOrCancelTheExerciseAndTheHistoryShowsIt() {
        // Validation reports its result on typeObservationResult.
        assertEquals(true, await(details.typeObservationResult) { details.validateExercise(squat) })
        val historical = get<HistoricalSessionsViewModel>()
        val months = await(historical.historicalSessions) { historical.getHistoricalSessions(squat.idExercise, 1) }!!
        // A validated exercise makes one month in the history that holds this exercise detail.
        assertEquals(listOf(squat.idExerciseDetail), months.single().sessions.map { it.idDetail })

        assertEquals(true, await(details.typeObservationResult) { details.cancelExercise(squat.idWorkoutHeader, squat.idExerciseDetail, 3) })
        // Cancelling takes it out again, leaving no month at all.
        assertEquals(0, await(historical.historicalSessions) { historical.getHistoricalSessions(squat.idExercise, 1) }!!.size)
        // A detail id that doesn't exist, here -5, gives false.
        assertEquals(false, await(details.typeObservationResult) { details.cancelExercise(squat.idWorkoutHeader, -5, 3) })
    }
}
