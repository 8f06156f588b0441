/*
 * Walks a questionnaire from unanswered to saved and back. QuestionnairesActivity is opened with
 * the intent that tapCentreOption(9) returns, and the list row is found by name. Its form is
 * answered and saved, then the row's status, the server's stored answers and the reopened form are
 * all checked. layOut measures and lays out the window by hand wherever list or pager rows must
 * exist. shown reads the nav host's primary fragment again on each call, because navigation
 * replaces it.
 */
package com.zalnerix.questionnaires

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ScreenTest
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.questionnaires.ui.activities.QuestionnairesActivity
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment
import com.zalnerix.questionnaires.ui.fragments.SelectQuestionnairesFragment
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
import questionnaire.QuestionnaireRepository

/** A questionnaire answered, saved and shown answered, on QuestionnairesActivity as the centre tab opens it. */
@RunWith(RobolectricTestRunner::class)
class QuestionnairesScreenTest : ScreenTest() {
    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: QuestionnairesActivity

    /**
     * Null while the nav host has no primary fragment.
     */
    private fun shown(): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Lays the window out, as a frame would, so that the lists and the pager make their rows. */
    private fun layOut() {
        val root = activity.window.decorView
        // Exact specs of 1080 by 4000 pixels give a tall window, so the list's rows and the form's
        // page are all created in one pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
    }

    /** The "Satisfacción" row of the list (answered ones come first), once the list is shown. */
    private fun satisfactionRow(): View {
        // Layout is forced only once the list is visible, so the child count reflects the loaded
        // rows.
        waitFor { (shown() as? SelectQuestionnairesFragment)?.view?.findViewById<View>(R.id.rv_select_questionnaires)?.visibility == View.VISIBLE }
        layOut()
        val list = shown()!!.requireView().findViewById<RecyclerView>(R.id.rv_select_questionnaires)
        // Exactly two rows are expected; single then throws if no row, or more than one, is named
        // "Satisfacción".
        assertEquals(2, list.childCount)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_questionnaire_name).text.toString() == "Satisfacción" }
    }

    /** Opens the row and waits for its form; the answer "Sí" as shown. */
    private fun openForm(row: View): RadioButton {
        row.performClick()
        var yes: RadioButton? = null
        // Layout is redone on every poll until the form's "Sí" button exists. The lambda stores
        // the button in yes, so it is returned without a second search.
        waitFor {
            layOut()
            yes = (shown() as? QuestionnaireFragment)?.view?.let { views(it) }?.filterIsInstance<RadioButton>()?.singleOrNull { it.text.toString() == "Sí" }
            yes != null
        }
        return yes!!
    }

    @Test
    fun aQuestionnaireAnsweredIsSavedAndShownAnswered() {
        // the centre tab's "Cuestionarios"
        activity = Robolectric.buildActivity(QuestionnairesActivity::class.java, tapCentreOption(9)).setup().get()
        var row = satisfactionRow()
        // Before any answer, the row's status shows the "answer" label.
        assertEquals(app.getString(R.string.txt_answer), row.findViewById<TextView>(R.id.tv_questionnaire_status).text.toString())

        // one page, one required question: Save is enabled once it is answered
        val yes = openForm(row)
        val save = shown()!!.requireView().findViewById<TextView>(R.id.btn_form_right)
        // The right-hand form button must read Save, which confirms the form has a single page.
        assertEquals(app.getString(R.string.btn_txt_save), save.text.toString())
        assertFalse(save.isEnabled)
        yes.performClick()
        waitFor { save.isEnabled }
        save.performClick()

        // back on the list, which shows it answered; the server holds the answer
        row = satisfactionRow()
        assertEquals(app.getString(R.string.txt_show_answers), row.findViewById<TextView>(R.id.tv_questionnaire_status).text.toString())
        // Questionnaire 2 must now hold exactly one option, 211.
        val held = runBlocking { GlobalContext.get().get<QuestionnaireRepository>().getAnswersQuestionnaire(2) } as Result.Success
        assertEquals(listOf(211), held.value.formResponse.map { it.idOption })

        // opened again, the form shows the saved answer
        assertTrue(openForm(row).isChecked)
    }
}
