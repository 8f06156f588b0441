/*
 * Drives the exercise details screen under Robolectric to check that a series' repetitions value
 * above the limit is refused with an error and that a valid value is saved. The squat is loaded
 * through WorkoutViewModel and passed in the intent extra that starts WorkoutDetailsActivity. The
 * test then finds the repetitions field by its text and climbs to the row that holds its button
 * and error label. The saved value is confirmed by reading the series back through
 * WorkoutDetailsViewModel.
 */
package app.training

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ScreenTest
import app.training.workout.WorkoutDetailsViewModel
import app.training.workout.WorkoutViewModel
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData
import com.zalnerix.training.trainingsession.activity.WorkoutDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A series edited on the exercise details screen (opened by its button first), and an out-of-range value refused. */
@RunWith(RobolectricTestRunner::class)
class SeriesLimitScreenTest : ScreenTest() {
    @Test
    fun aSeriesRepetitionsOverTheLimitAreRefusedAndAValidValueReachesTheServer() {
        // The squat of the plan's first session, as WorkoutFragment hands it to the details screen.
        val workout = GlobalContext.get().get<WorkoutViewModel>()
        var exercises: List<Exercise>? = null
        // observeForever needs no lifecycle owner, so the callback runs with no screen open and
        // keeps the last list posted.
        workout.exercisesLiveData.observeForever { exercises = it }
        workout.loadSessionWorkout(1, 1)
        waitFor { (exercises?.size ?: 0) > 1 }
        // The wait above makes sure index 1 exists before it is read.
        val squat = exercises!![1]
        val intent = Intent(RuntimeEnvironment.getApplication(), WorkoutDetailsActivity::class.java)
            .putExtra("workoutDetailsData", WorkoutDetailsData(exercise = squat, title = "Sesión 1"))
        val activity = Robolectric.buildActivity(WorkoutDetailsActivity::class.java, intent).setup().get()

        // The first series' repetitions row (12).
        fun field() = views(activity.window.decorView)
            .firstOrNull { it.id == R.id.et_edit_parameter && (it as EditText).text.toString() == "12" } as EditText?
        waitFor { field() != null }
        val edit = field()!!
        var row = edit.parent as View
        // Climbs parent by parent until a view contains the edit button, because the field and its
        // button share a row whose depth isn't fixed.
        while (row.findViewById<View>(R.id.btn_edit_parameter) == null) row = row.parent as View
        val button = row.findViewById<View>(R.id.btn_edit_parameter)
        val error = row.findViewById<TextView>(R.id.tv_edit_serie_error)

        // The row starts locked: the first tap on its button opens it for editing, it saves nothing.
        assertFalse(edit.isEnabled)
        button.performClick()
        assertTrue(edit.isEnabled)
        // Fifty-one ones make a number well over the limit of 50 named in the expected message.
        edit.setText("1".repeat(51))
        button.performClick()
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.txt_limit_repetitions, "50"), error.text.toString())

        edit.setText("8")
        button.performClick()
        assertEquals(View.GONE, error.visibility)

        val details = GlobalContext.get().get<WorkoutDetailsViewModel>()
        var first: String? = null
        details.editSerieData.observeForever { first = it?.editSerieList?.firstOrNull()?.numberRepetition }
        // The save is checked by asking for the series again until the first one reads "8", since
        // one read could still see the old value; the sleep spaces out the requests.
        waitFor {
            if (first != "8") details.getEditSeries(squat.idWorkoutHeader, squat.idExerciseDetail, listOf())
            Thread.sleep(50)
            first == "8"
        }
        assertEquals("8", first)
    }
}
