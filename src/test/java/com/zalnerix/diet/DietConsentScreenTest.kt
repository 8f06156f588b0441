/*
 * Drives DietActivity through two entry states the diary card can pass it: consent still owed, and
 * consent given with diet creation allowed. open packs the requestLopd and generateDiet flags into
 * the navigation arguments, and shown reads whichever fragment the nav host made primary, so the
 * flags decide the first screen. Each test reads the server before and after its UI steps through
 * the injected DietRepository, so the assertions cover both what the screen shows and what the
 * server now answers. The second test calls acceptLOPD before building the activity, so it opens
 * on the generation form.
 */
package com.zalnerix.diet

import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ScreenTest
import app.diary.nav.ActionMainDiaryToNavToDiet
import app.repository2.DietRepository
import app.result.Result
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.diet.ui.activities.DietActivity
import com.zalnerix.diet.ui.fragments.DietLOPDFragment
import com.zalnerix.diet.ui.fragments.GenerateDietFragment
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
import org.robolectric.shadows.ShadowListPopupWindow
import java.time.LocalDate
import java.time.Period

/** The diet's consent (LOPD) and the diet's generation, on DietActivity as the diary's diet card opens it. */
@RunWith(RobolectricTestRunner::class)
class DietConsentScreenTest : ScreenTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so Koin is asked again on every access rather than the instance being kept in a
     * field.
     */
    private val diet get() = GlobalContext.get().get<DietRepository>()

    /** What the server answers for today's diet now. */
    private fun today() = runBlocking { diet.requestMemberDietDay(LocalDate.now().toString(), true, null) }
    /**
     * Casts to Failure and then to ErrorData, so calling this on a successful answer throws a
     * ClassCastException and fails the test.
     */
    private fun code(result: Result<Any>) = ((result as Result.Failure).error as ErrorData).code

    /** DietActivity with the extras that the diary's card passes (DietClickListener: consent needed, may create a diet). */
    private fun open(requestLopd: Boolean, generateDiet: Boolean): DietActivity {
        val intent = Intent(app, DietActivity::class.java)
            .putExtras(ActionMainDiaryToNavToDiet(DietViewData(null, 0, requestLopd, generateDiet)).arguments)
        return Robolectric.buildActivity(DietActivity::class.java, intent).setup().get()
    }

    /**
     * The nav host's child manager tracks the current destination as its primary navigation
     * fragment, so this returns the screen on top, or null before navigation has placed one.
     */
    private fun shown(activity: DietActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun theConsentAcceptedIsHeldAndTheMissingDietSaid() {
        // Before the click the answer fails with code 6006, and after it the code must be 6004;
        // that change is what shows the consent reached the server.
        assertEquals(6006, code(today()))
        // the card asks for consent, as it does for a member whose centre doesn't let members create their diet
        val activity = open(requestLopd = true, generateDiet = false)
        val lopd = shown(activity) as DietLOPDFragment
        assertEquals(app.getString(R.string.txt_you_must_accept_lopd),
            lopd.requireView().findViewById<TextView>(R.id.header_subtitle_double_text).text.toString())

        lopd.requireView().findViewById<View>(R.id.btn_accept_lopd).performClick()
        // the server holds the consent: the diet is now only not generated yet, which the screen says
        waitFor { lopd.childFragmentManager.findFragmentByTag("INFO_PERMISSION_DIALOG")?.view != null }
        assertEquals(6004, code(today()))
        val dialog = (lopd.childFragmentManager.findFragmentByTag("INFO_PERMISSION_DIALOG") as DialogFragment).requireView()
        assertEquals(app.getString(R.string.txt_not_diet), dialog.findViewById<TextView>(R.id.dialog_title).text.toString())
        assertEquals(app.getString(R.string.txt_contract_diet_message), dialog.findViewById<TextView>(R.id.dialog_message).text.toString())
        dialog.findViewById<View>(R.id.btn_accept).performClick()
        // Accepting the dialog must finish the whole activity, not only dismiss the dialog.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aBadHeightIsRefusedAndTheDietGenerated() {
        // Consent is given through the repository before the activity exists, which is why the
        // first screen below is cast to the generation form.
        runBlocking { diet.acceptLOPD() } // Ana gave her consent before
        // her centre lets members create their diet: the centre tab's "Tu dieta de hoy" opens the form
        val activity = Robolectric.buildActivity(DietActivity::class.java, tapCentreOption(8)).setup().get()
        val form = shown(activity) as GenerateDietFragment
        val view = form.requireView()
        val weight = view.findViewById<EditText>(R.id.et_weight)
        // The weight field is read only after the loading frame has gone, so the prefilled value
        // is in place.
        waitFor { view.findViewById<View>(R.id.frame_loading).visibility == View.GONE }
        assertEquals("62,5", weight.text.toString()) // her last weighing, in her Spanish format
        val generate = view.findViewById<View>(R.id.btn_generate_diet)
        // gender, birthdate, height and activity come from her settings; goal and training shift she picks
        for ((list, choice) in listOf(R.id.spinner_objective to 0, R.id.spinner_when_training to 1)) {
            val dropdown = view.findViewById<AutoCompleteTextView>(list)
            dropdown.showDropDown()
            val options = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
            options.performItemClick(options.adapter.getView(choice, null, options), choice, choice.toLong())
        }
        assertEquals(app.getString(R.string.txt_lose_fat), view.findViewById<TextView>(R.id.spinner_objective).text.toString())
        // With both choices made the button is enabled; the height checks below toggle it off and
        // on again.
        assertTrue(generate.isEnabled)

        val height = view.findViewById<EditText>(R.id.et_height_internacional_information)
        val heightLayout = view.findViewById<TextInputLayout>(R.id.et_height_layout_internacional)
        // Setting the text alone, with no click, must raise the error and disable generation; 172
        // then clears the error back to null and re-enables it.
        height.setText("90")
        assertEquals(app.getString(R.string.txt_correct_height_error), heightLayout.error.toString())
        assertFalse(generate.isEnabled)
        height.setText("172")
        assertEquals(null, heightLayout.error)
        assertTrue(generate.isEnabled)

        generate.performClick()
        waitFor { form.parentFragmentManager.findFragmentByTag("GENERATED_DIET")?.view != null }
        // the server made the diet from the form: Mifflin-St Jeor for a woman (gender 1), 172 cm and 62.5 kg, activity 2, losing fat
        val age = Period.between(LocalDate.of(1990, 5, 17), LocalDate.now()).years
        // Worked for an age of 35: 10×62.5 + 6.25×172 − 5×35 − 161 = 1364, ×1.375 = 1875.5, ×0.85
        // = 1594.175, rounded to 1594. Age is taken on today's date, so the expected figure drops
        // by about 5.8 kcal with each birthday.
        val kcals = Math.round((10 * 62.5 + 6.25 * 172 - 5 * age - 161) * 1.375 * 0.85).toDouble()
        val menu = ((today() as Result.Success).value as DietViewData).menuDiet!!
        // The delta of 1.0 lets the server's own rounding differ from this one by a kcal.
        assertEquals(kcals, menu.workoutDiet.kcalsObjetive, 1.0)
    }
}
