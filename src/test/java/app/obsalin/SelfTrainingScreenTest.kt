/*
 * Walks the self-training screens as a user would: routine templates, then a template's sessions,
 * then a session's exercises, then one exercise's details. Each step waits for the nav host's
 * primary fragment to change type before tapping. The details list must hold one series row per
 * series of the exercise. The assign button's confirmation dialog is then answered yes. The
 * activity finishing and starting TrainingActivity, together with planName() reading the server's
 * plan, show that the template became the plan.
 */
package app.obsalin

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ScreenTest
import app.training.workout.SessionsTrainingViewModel
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import com.zalnerix.training.obsalin.activity.ObsaLinActivity
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseDetailsFragment
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseListFragment
import com.zalnerix.training.obsalin.fragment.ObsaLinSessionListFragment
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A routine template looked through (sessions, exercises, an exercise) and assigned as the plan. */
@RunWith(RobolectricTestRunner::class)
class SelfTrainingScreenTest : ScreenTest() {
    /**
     * Reads the current plan's name from the server through the view model held by Koin;
     * observeForever needs no lifecycle owner, so it works outside any screen.
     */
    private fun planName(): String? {
        val sessions = GlobalContext.get().get<SessionsTrainingViewModel>()
        var resume: SessionResume? = null
        sessions.sessionResumeData.observeForever { resume = it }
        sessions.requestTrainingData()
        waitFor { resume != null }
        return resume!!.memberWorkoutResume.nameWorkout
    }

    @Test
    fun aTemplateLookedThroughAndAssignedAfterConfirmingBecomesThePlan() {
        val activity = Robolectric.buildActivity(ObsaLinActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost)!!
        // Read again on every call, because the primary navigation fragment changes as the user
        // moves from screen to screen.
        fun screen(): Fragment? = host.childFragmentManager.primaryNavigationFragment
        fun tapText(text: String) {
            // The user scrolls the list down until the row comes into sight.
            waitFor {
                // Each pass looks for the text and, if it is absent, scrolls every RecyclerView on
                // the screen by 150 px, so waitFor keeps retrying until the row comes into sight.
                val found = screen()?.view?.let { shown(it, text) } != null
                if (!found) screen()?.view?.let { views(it) }?.filterIsInstance<RecyclerView>()?.forEach { it.scrollBy(0, 150) }
                found
            }
            tap(shown(screen()!!.requireView(), text)!!)
        }

        tapText("Quema grasa 3 días")
        waitFor { screen() is ObsaLinSessionListFragment }
        // The session row's label comes from the same string resource the app uses, formatted with
        // session number 2.
        tapText(activity.getString(R.string.txt_sessions_enumerator, "2"))
        waitFor { screen() is ObsaLinExerciseListFragment }
        tapText("Zancada")
        waitFor { screen() is ObsaLinExerciseDetailsFragment }
        val details = screen() as ObsaLinExerciseDetailsFragment
        // One row for each of the exercise's series.
        val series = details.requireView().findViewById<RecyclerView>(R.id.recycler_self_training_content)
        waitFor { series.adapter != null }
        // Only rows of view type 4 are counted, and their number must equal the exercise's
        // numberSerie.
        val rows = (0 until series.adapter!!.itemCount).count { series.adapter!!.getItemViewType(it) == 4 }
        assertEquals(details.args.exerciseInfo.exercise.numberSerie, rows)

        // Ana already has a plan: she is asked first, and says yes.
        details.requireView().findViewById<View>(R.id.btn_assign_routine).performClick()
        // The dialog is looked up by its tag in the details fragment's child manager, and its view
        // must exist before a button can be found in it.
        waitFor { details.childFragmentManager.findFragmentByTag("CONFIRM_DIALOG_TAG")?.view != null }
        val confirm = details.childFragmentManager.findFragmentByTag("CONFIRM_DIALOG_TAG")!!.requireView()
        tap(shown(confirm, activity.getString(R.string.btn_txt_yes))!!)

        // The plan screen opens in place of this one, and the server's plan is the template.
        waitFor { activity.isFinishing }
        // Robolectric's shadow records the intent the activity started, so its component shows
        // which screen opened next.
        assertEquals(TrainingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("Quema grasa 3 días", planName())
    }
}
