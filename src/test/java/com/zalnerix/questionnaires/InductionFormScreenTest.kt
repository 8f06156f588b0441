/*
 * Follows a member whose centre has onboarding turned on, from app launch through the induction
 * form to the assistant. The launch activity's next started intent is taken from Robolectric's
 * shadow and used to build InductionFormActivity, so the form gets the extras the launch sent.
 * Options are found by their visible text anywhere in the window, which lets the test wait for
 * rows the list binds only after scrolling. The answers are then read back through the
 * questionnaire repository, and a second launch must go home instead of to the form.
 */
package com.zalnerix.questionnaires

import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.OnlineTest
import app.adapters.multi.InfoDialogFragment
import app.result.Result
import com.Zaltalin.TgApp.MainActivity
import com.proyecto.sportlifeperu.R
import com.zalnerix.bravevan.ui.activities.BraveVanActivity
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
import com.zalnerix.home.HomeActivity
import com.zalnerix.questionnaires.ui.activities.InductionFormActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import questionnaire.QuestionnaireRepository

/** The induction form, answered and finished, is held by stubs/server and opens the induction assistant. */
@RunWith(RobolectricTestRunner::class)
class InductionFormScreenTest : OnlineTest() {
    @Test
    fun theFormFinishedIsHeldByTheServer() {
        // Rosa's centre has its onboarding on and she hasn't answered it: logged in through the app's login, the
        // launch screen sends her to the induction form.
        logIn("rosa@example.com", "rosa1234")
        val app = RuntimeEnvironment.getApplication()
        val launch = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The launch screen picks its target asynchronously, so the started activity is awaited
        // with peek, which leaves it queued for nextStartedActivity to take.
        waitFor { shadowOf(launch).peekNextStartedActivity() != null }
        val intent = shadowOf(launch).nextStartedActivity
        assertEquals(InductionFormActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(InductionFormActivity::class.java, intent).setup().get()

        // Returns the first check or radio button whose text matches exactly, or null while that
        // row is not bound; the window is scanned again on every call because list rows are
        // recycled.
        fun option(text: String) = views(activity.window.decorView).firstOrNull { it is CompoundButton && it.text == text }
        waitFor { option("Ganar fuerza") != null }
        val finish = activity.findViewById<Button>(R.id.btn_create_assistant)
        // Finish is disabled before any answer is given.
        assertFalse(finish.isEnabled)
        val goal = option("Ganar fuerza")!!
        goal.performClick()
        // a ticked goal counts with the member's words beside it
        (goal.parent as View).findViewById<EditText>(R.id.item_form_edit_text).setText("Para correr mejor")
        activity.findViewById<RecyclerView>(R.id.recycler_view_form).scrollToPosition(1) // the member scrolls down
        // The second question's options are created only after the scroll, hence the wait before
        // clicking "No".
        waitFor { option("No") != null }
        option("No")!!.performClick()
        // The button turns enabled only after the second answer is registered, so this waits for
        // it.
        waitFor { finish.isEnabled }
        finish.performClick()
        waitFor { all(activity.supportFragmentManager).any { it is InfoDialogFragment && it.isResumed } }
        val dialog = all(activity.supportFragmentManager).first { it is InfoDialogFragment }
        // The confirmation dialog is identified by its visible text before its finish button is
        // tapped.
        assertTrue(shown(dialog.requireView(), "Todo listo") != null)
        dialog.requireView().findViewById<View>(R.id.btn_info_finish).performClick() // "yes"

        // the assistant opens with Rosa's induction tasks
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val assistant = shadowOf(activity).nextStartedActivity
        assertEquals(BraveVanActivity::class.java.name, assistant.component!!.className)
        // The extras' class loader must be able to load BravaVanConfigData-style app classes
        // before unparcelling; without it getParcelableExtra cannot rebuild BraveVanConfigData.
        assistant.setExtrasClassLoader(BraveVanConfigData::class.java.classLoader)
        // The assistant's config must carry two booking actions for this member.
        assertEquals(2, assistant.getParcelableExtra<BraveVanConfigData>("inductionConfigData")!!.onBookingActionList!!.size)
        val answers = runBlocking { GlobalContext.get().get<QuestionnaireRepository>().getAnswersQuestionnaire(100) }
        // Sorting by option id makes the comparison independent of the order the server returns
        // answers in. The ticked goal carries the typed comment, and the "No" option has none, so
        // its text is null.
        val held = (answers as Result.Success).value.formResponse.sortedBy { it.idOption }
        assertEquals(listOf(10012 to "Para correr mejor", 10022 to null), held.map { it.idOption to it.comment?.text })

        // the next start takes her home: the server holds the form answered
        val again = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // A fresh MainActivity launch makes the routing decision again, now against the server's
        // updated state.
        waitFor { shadowOf(again).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
