/*
 * Opens AddOrReplaceExerciseActivity as the workout screen would, with a nav action's arguments as
 * its extras. It then drives the list and detail fragments to replace an exercise, add a class
 * with an observation, and replace a class. Action 1 replaces the exercise carried in
 * AddOrReplaceBasicData, and action 0 adds to the session's header. Each test waits for the nav
 * host's primary fragment to change type before touching it, and waits for the list fragment to
 * return once the change is done. It then reloads week 1's session through WorkoutViewModel and
 * matches entries by idExerciseDetail, which a replacement keeps.
 */
package app.training

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ScreenTest
import app.navigation.args.ActionToAddOrReplaceActivity
import app.training.workout.AddOrReplaceSportActivityViewModel
import app.training.workout.WorkoutViewModel
import app.training.workout.addActivity
import com.zalnerix.common.entities.api.training.addreplace.Activity as CentreClass
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.training.trainingsession.activity.AddOrReplaceExerciseActivity
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceActivityDetailFragment
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseDetailFragment
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An exercise of a session replaced by another, and a class added to it, from the add-or-replace screens. */
@RunWith(RobolectricTestRunner::class)
class AddOrReplaceScreenTest : ScreenTest() {
    /**
     * The shown screen is the nav host's primary navigation fragment; the cast takes the activity
     * to be a FragmentActivity.
     */
    private fun screen(activity: Activity): Fragment? = (activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.fragmentNavHost)!!.childFragmentManager.primaryNavigationFragment

    /** The session of week 1 and the given day, as stubs/server holds it now. */
    private fun session(day: Int): List<Exercise> {
        // Each call loads afresh: loadSessionWorkout(1, day) asks for week 1, and the observer
        // receives the exercises as the server now holds them.
        val workout = GlobalContext.get().get<WorkoutViewModel>()
        var exercises: List<Exercise>? = null
        workout.exercisesLiveData.observeForever { exercises = it }
        workout.loadSessionWorkout(1, day)
        waitFor { exercises != null }
        return exercises!!
    }

    /** The screen as WorkoutFragment opens it: its nav action's arguments become the activity's extras. */
    private fun open(action: Int, basicData: AddOrReplaceBasicData): Activity {
        // The extras come from ActionToAddOrReplaceActivity's arguments bundle, so the activity
        // receives the same arguments the nav action carries.
        val intent = Intent(RuntimeEnvironment.getApplication(), AddOrReplaceExerciseActivity::class.java)
            .putExtras(ActionToAddOrReplaceActivity(action, basicData).arguments)
        return Robolectric.buildActivity(AddOrReplaceExerciseActivity::class.java, intent).setup().get()
    }

    @Test
    fun anExerciseReplacedByAnotherOfItsTypeIsInItsPlaceOnTheServer() {
        // Entry 1 of day 1's session is taken as the squat; its idWorkoutHeader and the exercise
        // itself go into the basic data.
        val squat = session(1)[1]
        // The positional arguments match the named ones used below: the header, idDayWorkout 3,
        // day 1, week 1 and the exercise to replace.
        val activity = open(1, AddOrReplaceBasicData(squat.idWorkoutHeader, 3, 1, 1, squat))
        // The list starts at the squat's own muscle group; the filter card opens the groups, "all exercises" first.
        waitFor { screen(activity) is AddOrReplaceExerciseFragment && shown(activity.window.decorView, squat.exercise) != null }
        val list = screen(activity)!!
        list.requireView().findViewById<View>(R.id.cardview_item_option).performClick()
        waitFor { list.childFragmentManager.findFragmentByTag("TAG_SINGLE_SELECTOR_STRENGHT_AND_MOVILITY")?.view != null }
        // The group selector is a DialogFragment in the list fragment's child manager, found by
        // its tag.
        val groups = list.childFragmentManager.findFragmentByTag("TAG_SINGLE_SELECTOR_STRENGHT_AND_MOVILITY") as DialogFragment
        waitFor { shown(groups.requireView(), activity.getString(R.string.txt_all_exercises)) != null }
        // A group's row is tapped on the overlay that lies over its radio button.
        var group = shown(groups.requireView(), activity.getString(R.string.txt_all_exercises))!!
        // The click must land on the overlay, so the loop climbs from the label through its
        // parents until one of them contains single_selector_clicker.
        while (group.findViewById<View>(R.id.single_selector_clicker) == null) group = group.parent as View
        group.findViewById<View>(R.id.single_selector_clicker).performClick()

        // Exercises of the other groups show too: the user scrolls down to the bench press.
        waitFor {
            val found = shown(list.requireView(), "Press de banca") != null
            // Each miss scrolls every RecyclerView in the list by 150 px, so waitFor keeps
            // retrying until the row comes into sight.
            if (!found) views(list.requireView()).filterIsInstance<RecyclerView>().forEach { it.scrollBy(0, 150) }
            found
        }
        tap(shown(list.requireView(), "Press de banca")!!)
        waitFor { screen(activity) is AddOrReplaceExerciseDetailFragment }
        val detail = screen(activity)!!.requireView()
        assertEquals("Press de banca", detail.findViewById<TextView>(R.id.tv_exercise_details_title).text.toString())
        // The same button id serves both adding and replacing; only its label differs.
        detail.findViewById<View>(R.id.btn_add_or_replace).performClick()

        // Done, the screen goes back; the squat's place in the session now holds the bench press.
        waitFor { screen(activity) is AddOrReplaceExerciseFragment }
        // The replaced entry keeps the squat's idExerciseDetail, so single finds exactly that
        // entry, and its name must now be the bench press.
        assertEquals("Press de banca", session(1).single { it.idExerciseDetail == squat.idExerciseDetail }.exercise)
    }

    @Test
    fun aClassAddedWithAnObservationJoinsTheSessionOnTheServer() {
        val header = session(1).first().idWorkoutHeader
        // No exercise is passed, so this opening adds to the session rather than replacing
        // anything.
        val activity = open(0, AddOrReplaceBasicData(idWorkoutHeader = header, idDayWorkout = 3, dayWorkoutNumber = 1, weekWorkoutNumber = 1))
        // Adding starts on the centre's classes and sports.
        waitFor { screen(activity) is AddOrReplaceExerciseFragment && shown(activity.window.decorView, "Body Pump") != null }
        tap(shown(activity.window.decorView, "Body Pump")!!)
        waitFor { screen(activity) is AddOrReplaceActivityDetailFragment }
        val detail = screen(activity)!!.requireView()
        assertEquals("Body Pump", detail.findViewById<TextView>(R.id.tv_sport_activity_title).text.toString())
        assertEquals(activity.getString(R.string.txt_btn_add), detail.findViewById<TextView>(R.id.txt_btn_add_or_replace).text.toString())
        // The observation typed here is expected back from the server along with the class.
        detail.findViewById<EditText>(R.id.et_edit_serie_observer).setText("con amigos")
        detail.findViewById<View>(R.id.btn_add_or_replace).performClick()

        waitFor { screen(activity) is AddOrReplaceExerciseFragment }
        val added = session(1).single { it.exercise == "Body Pump" }
        // Duration and observation are compared as one pair, so a failure shows both values.
        assertEquals(3300 to "con amigos", added.timeDuration to added.observations)
    }

    @Test
    fun aClassReplacedByAnotherClassIsInItsPlaceOnTheServer() {
        // The session holds a Yoga class, added through the app's own view model.
        val header = session(1).first().idWorkoutHeader
        // The class is added through the app's own view model rather than the screen, so the
        // screen is used only for the replacement.
        val add = GlobalContext.get().get<AddOrReplaceSportActivityViewModel>()
        var added: Boolean? = null
        add.result.observeForever { added = it }
        // CentreClass is the addreplace Activity type, aliased to avoid clashing with
        // android.app.Activity; the class has id 12, a duration of 3600 and an empty observation.
        add.addActivity(CentreClass(12, "Yoga"), AddOrReplaceBasicData(header, 3, 1, 1), EditSerie(duration = 3600), "")
        waitFor { added != null }
        // single also checks that the session holds exactly one Yoga entry.
        val yoga = session(1).single { it.exercise == "Yoga" }

        // Action 1 with the Yoga entry opens the screen in replace mode.
        val activity = open(1, AddOrReplaceBasicData(header, 3, 1, 1, yoga))
        // Replacing a class lists the centre's classes.
        waitFor { screen(activity) is AddOrReplaceExerciseFragment && shown(activity.window.decorView, "Spinning") != null }
        tap(shown(activity.window.decorView, "Spinning")!!)
        waitFor { screen(activity) is AddOrReplaceActivityDetailFragment }
        val detail = screen(activity)!!.requireView()
        // The button shows the replace label, so the detail screen has opened in replace mode.
        assertEquals(activity.getString(R.string.btn_txt_replace), detail.findViewById<TextView>(R.id.txt_btn_add_or_replace).text.toString())
        detail.findViewById<View>(R.id.btn_add_or_replace).performClick()

        waitFor { screen(activity) is AddOrReplaceExerciseFragment }
        // Matched by the Yoga entry's idExerciseDetail, which the replacement keeps in its place.
        assertEquals("Spinning", session(1).single { it.idExerciseDetail == yoga.idExerciseDetail }.exercise)
    }
}
