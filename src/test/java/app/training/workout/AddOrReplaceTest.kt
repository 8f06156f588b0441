/*
 * Tests the add and replace view models directly, without screens. Each action runs inside await
 * on its result live data, and the session is then reloaded through
 * WorkoutViewModel.loadSessionWorkout to see what changed on the server. session(day) reloads the
 * exercises of that day, so every call reflects the edits made before it. filter builds an
 * AddOrReplaceExerciseViewModel from an ElementsToAddOrReplace that carries the filter type.
 */
package app.training.workout

import app.ScreenTest
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.common.entities.uimodel.training.FilterExerciseControl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Adding classes and sports to a session, and replacing an exercise with a class, a sport or another exercise. */
@RunWith(RobolectricTestRunner::class)
class AddOrReplaceTest : ScreenTest() {
    /**
     * Created on first use, so every call within one test goes to the same instance.
     */
    private val sportActivity by lazy { get<AddOrReplaceSportActivityViewModel>() }

    private fun session(day: Int): ArrayList<Exercise> {
        val workout = get<WorkoutViewModel>()
        // Returns the list posted after a fresh load, not a cached one.
        return await(workout.exercisesLiveData) { workout.loadSessionWorkout(1, day) }
    }

    private fun filter(type: Int) =
        get<AddOrReplaceExerciseViewModel>(ElementsToAddOrReplace(filterExerciseControl = FilterExerciseControl(filterType = type)))

    @Test
    fun anAddedClassJoinsTheMainPartOfThatDay() {
        val header = session(2).first().idWorkoutHeader
        // The header of day 2's first exercise ties the added class to that day's session.
        val basicData = AddOrReplaceBasicData(header, 3, dayWorkoutNumber = 2, weekWorkoutNumber = 1)
        val added = await(sportActivity.result) {
            // The serie's duration of 1800 is expected back below as the class's timeDuration.
            sportActivity.addActivity(Activity(12, "Yoga"), basicData, EditSerie(duration = 1800), "suave")
        }
        assertEquals(true, added)
        val yoga = session(2).single { it.exercise == "Yoga" }
        // Comparing pairs checks both values in one assertion and shows both if it fails.
        assertEquals(12 to 1800, yoga.idActivity to yoga.timeDuration)
        // Day 1 is checked to show that the class joined only the day in basicData.
        assertTrue(session(1).none { it.exercise == "Yoga" })
        // a sport the centre doesn't offer is refused
        assertEquals(false, await(sportActivity.result) {
            // A refusal comes back as false on the same result live data, not as an exception.
            sportActivity.addSport(Sport(99, "Esgrima"), basicData, EditSerie(), "")
        })
    }

    @Test
    fun aReplacedExerciseBecomesTheSportInItsPlace() {
        val squat = session(1)[1]
        assertEquals(true, await(sportActivity.result) { sportActivity.replaceSport(squat, 22) })
        val replaced = session(1)[1]
        // The replacement keeps the exercise detail id, so the sport takes the squat's slot in the
        // list.
        assertEquals(squat.idExerciseDetail, replaced.idExerciseDetail)
        assertEquals("Natación" to 22, replaced.exercise to replaced.idSport)
    }

    @Test
    fun exercisesAreFilteredByMuscleGroupAndTextAndOneReplacesAnother() {
        val viewModel = filter(5)
        val squat = session(1)[1]
        // Searching from the squat with the text "glu" must return exactly one exercise.
        val byText = await(viewModel.elementsToAddOrReplaceResultNew) { viewModel.findExercises(squat.idExercise, -1, "glu") }!!
        assertEquals(listOf("Zancada"), byText.exerciseList.map { it.title })
        val byGroup = await(viewModel.elementsToAddOrReplaceResultNew) { viewModel.findExercises(squat.idExercise, 4, null) }!!
        assertEquals(listOf("Press de banca"), byGroup.exerciseList.map { it.title })

        // The choice is made by adding to the selected list directly; replaceExercise reads the
        // replacement from there.
        viewModel.elementsToAddOrReplace.elementsSelectedToAddOrReplace.exercisesSelected.add(byGroup.exerciseList.single())
        assertEquals(true, await(viewModel.bodyPartToAddResult) { viewModel.replaceExercise(squat) })
        // Looked up by idExerciseDetail rather than by position, because the replacement keeps
        // that id.
        assertEquals("Press de banca", session(1).single { it.idExerciseDetail == squat.idExerciseDetail }.exercise)
    }

    @Test
    fun classesAndSportsAreFilteredByText() {
        val viewModel = filter(0)
        // "yo" matches one class and no sport.
        val all = await(viewModel.elementsToAddOrReplaceResultNew) { viewModel.findActivitiesAndSports(-1, "yo") }!!
        assertEquals(listOf("Yoga"), all.activitiesAndSports.activities.map { it.name })
        assertTrue(all.activitiesAndSports.sports.isEmpty())
        // sub-filter 13 (sports): "Natacion" finds "Natación" without its accent
        val sports = await(viewModel.elementsToAddOrReplaceResultNew) { viewModel.findActivitiesAndSports(13, "natacion") }!!
        assertEquals(listOf("Natación"), sports.activitiesAndSports.sports.map { it.name })
    }

    @Test
    fun replacingWithAnUnknownElementFails() {
        val replace = get<ReplaceExerciseViewModel>()
        val bench = session(1)[2]
        // An unknown id such as 9999 gives false; 11 succeeds, and the next assertion finds it as
        // "Spinning".
        assertEquals(false, await(replace.replaceResult) { replace.replaceExercise(bench, 9999) })
        assertEquals(true, await(replace.replaceResult) { replace.replaceExercise(bench, 11) })
        assertEquals("Spinning", session(1)[2].exercise)
        // The entry that takes the exercise's place starts out not completed.
        assertFalse(session(1)[2].isCompleted)
    }
}
