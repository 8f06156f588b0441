/*
 * Runs TrainingActivity end to end under Robolectric. It opens the first session from the sessions
 * list, then validates, cancels and deletes exercises through the details screen, a popup menu and
 * dialogs, and finishes the session. Every helper depends on the training controller that
 * openFirstSession sets, so that call must come first. row finds an exercise's card from the
 * fragment's list of exercises, and inDetails runs the details activity that a tap asked for and
 * then resumes the list. serverExercises reads the session back through TrainingRepository, so
 * each step is checked on the server as well as on screen.
 */
package app.training

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ScreenTest
import app.repository.TrainingRepository
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import com.zalnerix.training.trainingsession.activity.WorkoutDetailsActivity
import com.zalnerix.training.trainingsession.fragment.HistoricalSessionsFragment
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment

/** A session's exercises validated, cancelled and deleted, and the session finished, from TrainingActivity. */
@RunWith(RobolectricTestRunner::class)
class WorkoutScreenTest : ScreenTest() {
    /**
     * lateinit: workout, row, icon and inDetails throw if openFirstSession has not set this yet.
     */
    private lateinit var training: ActivityController<TrainingActivity>

    /**
     * Throws NoSuchElementException while no WorkoutFragment is attached to the activity.
     */
    private fun workout() = all(training.get().supportFragmentManager).first { it is WorkoutFragment } as WorkoutFragment

    /**
     * The wait covers both the dialog being added under its tag and its view being created,
     * because requireView throws before the view exists.
     */
    private fun dialog(fm: FragmentManager, tag: String): View {
        waitFor { (fm.findFragmentByTag(tag) as DialogFragment?)?.view != null }
        return (fm.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /** The plan's first session, opened from its card on the sessions list. */
    private fun openFirstSession(): WorkoutFragment {
        training = Robolectric.buildActivity(TrainingActivity::class.java).setup()
        val sessions = training.get().findViewById<RecyclerView>(R.id.recycler_training_sessions)
        // Position 1 is the first session card, because position 0 is the header row.
        waitFor { sessions.findViewHolderForAdapterPosition(1) != null }
        sessions.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The wait also requires all four exercises to be loaded, so later lookups by name never
        // run against an empty or partial list.
        waitFor { all(training.get().supportFragmentManager).any { it is WorkoutFragment && it.trainingHelper?.listWorkout?.size == 4 } }
        return workout()
    }

    /** The list's row of the exercise with this name, scrolled into view; null when the list has none. */
    private fun row(name: String): View? {
        val fragment = workout()
        // Adapter positions are one past the list indexes because of the header at 0. For example,
        // index 1 gives position 2, and a missing name gives -1 + 1 = 0, which is the null case.
        val position = fragment.trainingHelper!!.listWorkout.indexOfFirst { it.exercise == name } + 1
        if (position == 0) return null
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_workout)
        // Scrolling first makes the RecyclerView bind a holder for a row that may be off screen;
        // findViewHolderForAdapterPosition returns null for rows that aren't bound.
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        // The title check fails the test if the list index and the adapter position ever point at
        // different exercises.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
            .also { assertEquals(name, it.findViewById<TextView>(R.id.tv_title_training_exercise).text.toString()) }
    }

    /** The status icon the row shows, by the drawable it was loaded from. */
    private fun icon(name: String) = shadowOf(row(name)!!.findViewById<ImageView>(R.id.iv_status_exercise).drawable).createdFromResId

    /**
     * single throws if the name is missing or appears twice, so use it only for exercises still in
     * the session.
     */
    private fun shown(name: String) = workout().trainingHelper!!.listWorkout.single { it.exercise == name }

    /** The session as stubs/server now holds it, read through the app's repository. */
    private fun serverExercises(): List<Exercise> = runBlocking {
        // The cast fails the test on any result other than Success.
        val session = (GlobalContext.get().get<TrainingRepository>().getWorkoutSession(1, 1) as Result.Success).value.sessions[0]
        // Joins the three parts so that a name can be searched across the whole session.
        session.warmUpPart + session.mainPart + session.calmDownPart
    }

    /** Taps the row's "show details" and runs the details screen that the navigation starts; back on the list it reloads. */
    private fun inDetails(name: String, act: (WorkoutDetailsActivity) -> Unit) {
        // The click goes to the card inside the button's layout, not to the layout itself.
        row(name)!!.findViewById<View>(R.id.btn_show_details).findViewById<View>(R.id.cardview_item_option).performClick()
        // Robolectric records the started intent without launching anything; nextStartedActivity
        // hands it over so the test can build the activity itself.
        val intent = shadowOf(training.get()).nextStartedActivity
        assertEquals(WorkoutDetailsActivity::class.java.name, intent.component!!.className)
        // Pausing first means the resume at the end goes through the list's resume path, as it
        // does when returning from the details screen.
        training.pause()
        val details = Robolectric.buildActivity(WorkoutDetailsActivity::class.java, intent).setup().get()
        // Waits until the completed button exists, so the act block can tap it at once.
        waitFor { details.findViewById<View>(R.id.btn_completed) != null }
        act(details)
        training.resume().postResume()
    }

    @Test
    fun anExerciseValidatedOneCancelledAndOneDeletedShowSoOnTheServerAndInTheList() {
        openFirstSession()
        inDetails("Sentadilla") { details ->
            // The observation box at the list's end takes what the member writes, and the server keeps it.
            val list = details.findViewById<RecyclerView>(R.id.rv_exercise_details)
            waitFor { list.adapter != null }
            // The last adapter position holds the observation box.
            row(list, list.adapter!!.itemCount - 1).findViewById<EditText>(R.id.et_edit_serie_observer).setText("Rodilla bien")
            // No button is pressed, so only the text change can bring the server to this value.
            waitFor { serverExercises().single { it.exercise == "Sentadilla" }.observations == "Rodilla bien" }
            details.findViewById<View>(R.id.btn_completed).performClick()
            waitFor { serverExercises().single { it.exercise == "Sentadilla" }.isCompleted }
            // "Histórico" opens the exercise's history: this month, with the session just validated.
            row(list, 0).findViewById<View>(R.id.btn_historical_sessions).performClick()
            fun history() = all(details.supportFragmentManager).firstOrNull { it is HistoricalSessionsFragment }?.view?.findViewById<RecyclerView>(R.id.recycler_historical_sessions)
            waitFor { history()?.adapter?.itemCount == 2 }
            assertEquals(1, row(history()!!, 1).findViewById<ViewGroup>(R.id.ly_contents).childCount)
            // Its date opens that past session as the history's.
            row(history()!!, 1).findViewById<ViewGroup>(R.id.ly_contents).getChildAt(0).performClick()
            // fromHistory tells the past session opened from the history apart from the current
            // exercise's fragment, and isResumed requires it to be the one on top.
            waitFor { all(details.supportFragmentManager).any { it is WorkoutDetailsFragment && it.isResumed && it.args.fromHistory } }
        }
        // Waits on the list's data first, so the icon read next does not show the earlier state.
        waitFor { shown("Sentadilla").isCompleted }
        assertEquals(R.drawable.ic_check_circle_green, icon("Sentadilla"))

        inDetails("Press de banca") { details ->
            details.findViewById<View>(R.id.btn_canceled).performClick()
            // The first of the three reasons: "it is very difficult".
            val fragment = all(details.supportFragmentManager).first { it is WorkoutDetailsFragment }
            // The cancel dialog is looked up in the details fragment's child manager, not the
            // activity's.
            dialog(fragment.childFragmentManager, "CANCEL_EXERCISE_DIALOG").findViewById<View>(R.id.item_triple_button_text_button_top).performClick()
            waitFor { serverExercises().single { it.exercise == "Press de banca" }.dateCancelation != null }
        }
        waitFor { shown("Press de banca").dateCancelation != null }
        assertEquals(R.drawable.ic_canceled_red, icon("Press de banca"))

        // The row's "..." opens the exercise menu, a popup list, and the user taps its "delete" item.
        row("Estiramiento de isquios")!!.findViewById<View>(R.id.btn_exercise_actions).findViewById<View>(R.id.cardview_item_option).performClick()
        // latestPopupWindow is the last popup Robolectric saw shown; the menu's ListView is
        // searched for inside its content.
        val items = views(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView).filterIsInstance<ListView>().first()
        // Finds the delete entry by menu item id, so the test does not depend on the order of the
        // items.
        val delete = (0 until items.adapter.count).first { (items.adapter.getItem(it) as MenuItem).itemId == R.id.btn_delete_exercise }
        // performItemClick calls the list's item click listener with the row view, the position
        // and the id, as a tap would.
        items.performItemClick(items.getChildAt(delete), delete, items.adapter.getItemId(delete))
        dialog(workout().childFragmentManager, "DELETE_EXERCISE_DIALOG").findViewById<View>(R.id.item_button_text_button).performClick()
        // Waits for the server first and then for the screen, so the deletion is shown in both.
        waitFor { serverExercises().none { it.exercise == "Estiramiento de isquios" } }
        waitFor { row("Estiramiento de isquios") == null }

        // The next read keeps all three: the list reloaded from the server as the screen resumes.
        training.pause().resume().postResume()
        // Four exercises minus the deleted one leaves 3.
        waitFor { workout().trainingHelper?.listWorkout?.size == 3 }
        assertEquals(R.drawable.ic_check_circle_green, icon("Sentadilla"))
        assertEquals(R.drawable.ic_canceled_red, icon("Press de banca"))
        assertNull(row("Estiramiento de isquios"))
    }

    @Test
    fun aSessionFinishedWithItsExercisesValidatedIsCompletedOnTheServer() {
        val fragment = openFirstSession()
        training.get().findViewById<View>(R.id.btn_finish_workout).performClick()
        // Exercises are pending: "validate them all", then how hard it was, then the closing message.
        dialog(fragment.childFragmentManager, "DIALOG_VALIDATE_EXERCISE_TAG").findViewById<View>(R.id.item_triple_button_text_button_top).performClick()
        dialog(fragment.childFragmentManager, "DIALOG_SATISFACTION_TAG").findViewById<View>(R.id.card_satisfaction_middle).performClick()
        val finished = dialog(fragment.childFragmentManager, "DIALOG_FINISH_WORKOUT_TAG")
        assertEquals(training.get().getString(R.string.txt_session_finished), finished.findViewById<TextView>(R.id.header_title_double_text).text.toString())

        val repository = GlobalContext.get().get<TrainingRepository>()
        fun states() = runBlocking { (repository.getSessionsTraining() as Result.Success).value.memberWorkoutSessions.map { it.sessionState } }
        // Session 1 now has state 1 and the next session is still pending at 0.
        assertEquals(listOf(1, 0), states())
        assertTrue(serverExercises().all { it.isCompleted })
        finished.findViewById<View>(R.id.btn_result_screen_default).performClick()
        // The closing message's button ends the activity.
        assertTrue(training.get().isFinishing)

        // Finished again with nothing pending, the finish names session 1, not the next pending one.
        val again = openFirstSession()
        training.get().findViewById<View>(R.id.btn_finish_workout).performClick()
        // Every exercise is already completed, so no validate dialog appears and the flow goes
        // straight to satisfaction.
        dialog(again.childFragmentManager, "DIALOG_SATISFACTION_TAG").findViewById<View>(R.id.card_satisfaction_middle).performClick()
        dialog(again.childFragmentManager, "DIALOG_FINISH_WORKOUT_TAG")
        // The states are unchanged: finishing session 1 again does not mark the next session as
        // finished.
        assertEquals(listOf(1, 0), states())
    }
}
