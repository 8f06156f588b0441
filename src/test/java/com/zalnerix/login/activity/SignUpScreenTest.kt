/*
 * Runs the whole sign-up from the launcher activity to e-mail verification, then checks the
 * server's copy of the new account. The form on MainActivity's second tab collects name, e-mail,
 * password and a centre from a picker. Its next button starts MainStepsSignUpActivity, whose nav
 * host walks gender, birth date, height and terms in that order. Each started intent is taken from
 * Robolectric's shadow and built into the next activity by hand. idle drains the main looper
 * between steps so navigation and fragment transactions land before views are read. Finally the
 * repository logs in with the new credentials, and the server's id is compared with the one saved
 * locally.
 */
package com.zalnerix.login.activity

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.OnlineTest
import app.login.callbacks.SignUpFragment
import app.prefs.LoginPreferences
import app.repository2.LoginRepository
import app.result.Result
import com.Zaltalin.TgApp.MainActivity
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.login.DuplicateAccount
import com.zalnerix.login.fragment.VerifyEmailFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import signup.center.SignUpCenterSelectorFragment

/** Sign-up through the steps creates the account on the server and leads to verify e-mail. */
@RunWith(RobolectricTestRunner::class)
class SignUpScreenTest : OnlineTest() {
    /**
     * Runs every task queued on the main looper, where the fragment transactions and navigation
     * triggered by clicks take effect.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The screen shown in [activity]'s nav host once it is a [T]. */
    private inline fun <reified T : Fragment> screen(activity: FragmentActivity, host: Int): T {
        val nav = activity.supportFragmentManager.findFragmentById(host) as NavHostFragment
        waitFor { nav.childFragmentManager.primaryNavigationFragment.let { it is T && it.view != null } }
        return nav.childFragmentManager.primaryNavigationFragment as T
    }

    @Test
    fun theStepsCreateTheAccountAndAskToVerifyTheEmail() {
        val app = RuntimeEnvironment.getApplication()
        // Built from the package manager's launch intent, so MainActivity starts as it would from
        // the launcher.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app.packageManager.getLaunchIntentForPackage(app.packageName)))
            .setup().get()
        idle()
        // the sign-up tab; its form waits for the centres that take sign-ups (two: the field opens the picker)
        main.findViewById<TabLayout>(R.id.tab_init_fragment).getTabAt(1)!!.select()
        // The click listener on the centre field is the readiness signal; the picker cannot open
        // before it is set.
        waitFor { main.findViewById<View>(R.id.spinner_sign_up)?.hasOnClickListeners() == true }
        // The form is searched among the activity fragments' children and grandchildren, since it
        // sits below nested fragment managers.
        val form = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.first { it is SignUpFragment } as SignUpFragment
        form.requireView().findViewById<EditText>(R.id.et_sign_up_name).setText("Eva")
        form.requireView().findViewById<EditText>(R.id.et_sign_up_email).setText("eva@example.com")
        form.requireView().findViewById<EditText>(R.id.et_sign_up_repeat_email).setText("eva@example.com")
        form.requireView().findViewById<EditText>(R.id.et_sign_up_pass).setText("eva12345")
        form.requireView().findViewById<EditText>(R.id.et_sign_up_repeat_pass).setText("eva12345")
        form.requireView().findViewById<View>(R.id.spinner_sign_up).performClick()
        idle()
        val picker = form.childFragmentManager.findFragmentByTag("SIGN_UP_CENTERS") as SignUpCenterSelectorFragment
        val list = picker.requireView().findViewById<RecyclerView>(R.id.recycler_sign_up_center)
        // The picker's list is given a fixed 1080 by 1920 size and laid out, so the row at
        // position 1 has a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // Centro San Isidro
        picker.requireView().findViewById<View>(R.id.btn_confirm_selector_center).performClick()
        idle()
        assertEquals("Centro San Isidro", form.requireView().findViewById<EditText>(R.id.spinner_sign_up).text.toString())
        // With every field filled and a centre chosen, the next button must be enabled.
        assertTrue(form.requireView().findViewById<View>(R.id.btn_sign_up_next).isEnabled)
        form.requireView().findViewById<View>(R.id.btn_sign_up_next).performClick()

        // the e-mail is free at the centre: on to the steps, with the form's data
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent from the queue, so it is kept in toSteps and
        // reused to build the steps activity with the form's data.
        val toSteps = shadowOf(main).nextStartedActivity
        assertEquals(MainStepsSignUpActivity::class.java.name, toSteps.component!!.className)
        val steps = Robolectric.buildActivity(MainStepsSignUpActivity::class.java, toSteps).setup().get()
        idle()
        // gender
        screen<com.zalnerix.login.fragment.StepsGenderFragment>(steps, R.id.fragment_nav_host_sign_up)
            .requireView().findViewById<View>(R.id.btn_gender_female).performClick()
        idle()
        // birth date, through the date picker
        val birth = screen<com.zalnerix.login.fragment.StepsDateBirthdayFragment>(steps, R.id.fragment_nav_host_sign_up)
        birth.requireView().findViewById<View>(R.id.et_sign_up_birthdate).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so the month argument 2 is the third month.
        dialog.updateDate(1995, 2, 2)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        birth.requireView().findViewById<View>(R.id.btn_sign_up_birthdate_next).performClick()
        idle()
        // height, in centimetres at this centre
        val height = screen<com.zalnerix.login.fragment.StepsHeightFragment>(steps, R.id.fragment_nav_host_sign_up)
        height.requireView().findViewById<EditText>(R.id.et_sign_up_height).setText("165")
        height.requireView().findViewById<View>(R.id.btn_sign_up_height_next).performClick()
        idle()
        // the terms: accepted, then "create account"
        val terms = screen<com.zalnerix.login.fragment.SignUpTermsConditionsFragment>(steps, R.id.fragment_nav_host_sign_up)
        terms.requireView().findViewById<SwitchCompat>(R.id.switch_terms_conditions_general).performClick()
        terms.requireView().findViewById<View>(R.id.btn_create_account).performClick()

        // the steps end on the e-mail verification, and the login host is closed
        waitFor { steps.isFinishing }
        idle()
        // The intent is read after the finish and an idle, since the steps activity starts
        // verification as it closes.
        val toVerify = shadowOf(steps).nextStartedActivity
        assertEquals(VerifyEmailActivity::class.java.name, toVerify.component!!.className)
        // MainActivity must finish too, leaving no login screen behind verification.
        assertTrue(main.isFinishing)
        val verify = Robolectric.buildActivity(VerifyEmailActivity::class.java, toVerify).setup().get()
        idle()
        // Returns only once the verification fragment is the primary screen with a view, so the
        // button check reads a built screen.
        screen<VerifyEmailFragment>(verify, R.id.verify_email_nav_host)
        assertTrue(verify.findViewById<View>(R.id.btn_verify_email).isShown)

        // the server holds the new member at the chosen centre, under the id the app saved
        val accounts = runBlocking { GlobalContext.get().get<LoginRepository>().loginAppList("eva@example.com", "eva12345") }
        val account = ((accounts as Result.Success).value as List<*>).single() as DuplicateAccount
        assertEquals("Eva", account.name.trim()) // name and (empty) last name
        // The picker's second row must map to centre id 2 on the server.
        assertEquals(2, account.centerId)
        // The id stored locally must equal the server's id for the account, so later calls made
        // under it reach this member.
        assertEquals(LoginPreferences(app).getSocioId(), account.idUser)
    }
}
