/*
 * Drives the real MainActivity under Robolectric, starting from the launcher intent. The private
 * logIn checks that the launch screen routed to the login fragment, then types the credentials and
 * taps the button. Each test follows the navigation to the screen chosen for its seeded account
 * and taps through it. assertSentHome then checks that MainActivity finished and started
 * HomeActivity. Queued main-thread work runs only when the main looper is idled, which is why idle
 * calls follow each launch and tap.
 */
package app.login.callbacks

import app.OnlineTest
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import app.adapters.multi.ResultScreenFragment
import app.prefs.LoginPreferences
import app.repository2.LoginRepository
import app.result.Result
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import app.repository2.RegisterTokenRepository
import com.Zaltalin.TgApp.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalnerix.diary.ui.NavDiaryFragment
import com.zalnerix.home.HomeActivity
import com.proyecto.sportlifeperu.R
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
import org.robolectric.shadows.ShadowToast

/** The login tab, reached as a new install reaches it: MainActivity from the launcher, then the launch screen's LOGIN route. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest : OnlineTest() {
    /** Opens the login screen and logs in with the typed e-mail and password. */
    private fun logIn(email: String, password: String): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent starts the app as the launcher does, so the launch screen picks the
        // route.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() takes the activity through create, start and resume. The idle below lets the
        // launch screen's navigation reach the login destination before the check.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(intent)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        assertEquals(R.id.loginFragment, host.navController.currentDestination!!.id)
        activity.findViewById<EditText>(R.id.et_login_username).setText(email)
        activity.findViewById<EditText>(R.id.et_login_password).setText(password)
        // Asserted here, so a button left disabled by the filled fields fails at this step and not
        // later.
        assertTrue(activity.findViewById<android.view.View>(R.id.btn_login).isEnabled)
        activity.findViewById<android.view.View>(R.id.btn_login).performClick()
        return activity
    }

    @Test
    fun theSeededMemberLogsInAndIsSentHome() {
        // A LOGIN-free member goes straight home, which finishes MainActivity.
        val activity = logIn("ana@example.com", "secret123")
        // HOME: the login screen finishes MainActivity as it hands over to home
        waitFor { activity.isFinishing }
        // The stored session belongs to member 1001.
        assertEquals(1001, LoginPreferences(activity).getSocioId())
        // ... and arrives at HomeActivity: five tabs, shop and chat shown as her centre's permissions say
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        // the Parse installation counts as saved today (Parse's state outlives this test's server)
        GlobalContext.get().get<RegisterTokenRepository>().saveRegisterDate()
        // The recorded intent is replayed to build HomeActivity, so it gets the extras the login
        // screen put in it.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, started).setup()
        val home = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = home.findViewById<BottomNavigationView>(R.id.home_bottom_nav_view).menu
        assertEquals(5, menu.size())
        assertTrue(menu.findItem(R.id.action_shop).isVisible)
        assertTrue(menu.findItem(R.id.action_chat).isVisible)
        val tabs = home.supportFragmentManager.findFragmentById(R.id.home_nav_fragment) as NavHostFragment
        // Home opens on the diary tab, and the diary fragment is that host's primary navigation
        // fragment.
        assertEquals(R.id.action_diary, tabs.navController.currentDestination!!.id)
        assertTrue(tabs.childFragmentManager.primaryNavigationFragment is NavDiaryFragment)
        controller.pause().stop().destroy() // the diary's loads end with it, not in the next test
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val activity = logIn("ana@example.com", "wrong")
        // The server's message comes back as a toast. The activity stays, and the stored member id
        // stays 0.
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("Usuario o contraseña incorrectos", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals(0, LoginPreferences(activity).getSocioId())
    }

    /** The screen now shown under MainActivity's nav host, once it is [destination]. */
    private fun screen(activity: MainActivity, destination: Int): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        // Waits for both the destination and its fragment's view, because the destination can
        // change before the fragment has a view.
        waitFor { host.navController.currentDestination!!.id == destination && host.childFragmentManager.primaryNavigationFragment?.view != null }
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Waits for [screen]'s result screen and taps its button. */
    private fun tapResult(screen: Fragment) {
        // The result screen is a child fragment of the given screen, and the wait lasts until it
        // has a view.
        waitFor { screen.childFragmentManager.fragments.any { it is ResultScreenFragment && it.view != null } }
        val result = screen.childFragmentManager.fragments.first { it is ResultScreenFragment && it.view != null }
        result.requireView().findViewById<View>(R.id.btn_result_screen_default).performClick()
        // Removing it with commitNow leaves no old result screen for a later call to find. The
        // idle then runs the navigation that the tap posted.
        result.parentFragmentManager.beginTransaction().remove(result).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun assertSentHome(activity: MainActivity) {
        // Checks without waiting, so callers must already have let the hand-over happen, either
        // through tapResult's idle or by waiting for isFinishing.
        assertTrue(activity.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTemporaryPasswordLeadsThroughCreateNewPassword() {
        val activity = logIn("marta@example.com", "temp0001")
        val create = screen(activity, R.id.createNewPasswordFragment)
        activity.findViewById<EditText>(R.id.et_new_password).setText("marta2024")
        // A mismatched repeat first: the repeat field's layout shows the mismatch string.
        activity.findViewById<EditText>(R.id.et_repeat_new_password).setText("marta2025")
        activity.findViewById<View>(R.id.btn_create_new_password).performClick()
        assertEquals(activity.getString(R.string.txt_passwords_do_not_match),
            activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.et_repeat_new_password_layout).error)
        // With a matching repeat, the password is sent and the result screen's tap hands the
        // member over to home.
        activity.findViewById<EditText>(R.id.et_repeat_new_password).setText("marta2024")
        activity.findViewById<View>(R.id.btn_create_new_password).performClick()
        tapResult(create)
        assertSentHome(activity)
        val login = GlobalContext.get().get<LoginRepository>()
        // Logging in through the repository with the new password succeeds, so the server stored
        // it.
        assertTrue(runBlocking { login.loginAppList("marta@example.com", "marta2024") } is Result.Success)
    }

    @Test
    fun unacceptedTermsAreAcceptedBeforeHome() {
        val activity = logIn("jorge@example.com", "jorge123")
        screen(activity, R.id.termsConditionsFragment)
        // the message links his centre's public terms page
        val message = activity.findViewById<TextView>(R.id.text_terms_conditions_general_message)
        // The link span only appears once the centre's terms page is known, so it is awaited.
        // Exactly one span must be present.
        waitFor { (message.text as Spanned).getSpans(0, message.length(), ClickableSpan::class.java).isNotEmpty() }
        (message.text as Spanned).getSpans(0, message.length(), ClickableSpan::class.java).single().onClick(message)
        // Tapping it starts a view intent for the test server's legal page.
        assertEquals("http://127.0.0.1:18080/legal/lopd-2.html", shadowOf(activity).nextStartedActivity.dataString)
        // The general-terms switch is turned on before accepting. The accept then hands the member
        // over to home.
        activity.findViewById<View>(R.id.switch_terms_conditions_general).performClick()
        activity.findViewById<View>(R.id.btn_terms_conditions).performClick()
        waitFor { activity.isFinishing }
        assertSentHome(activity)
    }

    @Test
    fun anUnverifiedEmailIsVerifiedBeforeHome() {
        val activity = logIn("pablo@example.com", "pablo123")
        val verify = screen(activity, R.id.sign_up_verify_email)
        // not verified yet: the server still refuses the settings, and the error screen says so
        activity.findViewById<View>(R.id.btn_verify_email).performClick()
        // The error dialog is found by its tag, and it is removed at once so a later look-up by
        // that tag cannot find it.
        waitFor { verify.childFragmentManager.findFragmentByTag("VERIFY_EMAIL_ERROR_DIALOG")?.view != null }
        verify.childFragmentManager.beginTransaction().remove(verify.childFragmentManager.findFragmentByTag("VERIFY_EMAIL_ERROR_DIALOG")!!).commitNow()
        // the member opens the e-mail's link, then taps "verified" again
        OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:18080/members/sign-up/verify/1007").build()).execute().close()
        activity.findViewById<View>(R.id.btn_verify_email).performClick()
        tapResult(verify)
        assertSentHome(activity)
    }

    @Test
    fun theMemberWithTwoAccountsPicksOne() {
        val activity = logIn("luis@example.com", "pass4567")
        screen(activity, R.id.accountSelectorFragment)
        // Access stays disabled until an account row is chosen.
        assertFalse(activity.findViewById<View>(R.id.btn_access_to_account).isEnabled)
        // row 0 is the header; row 2 is his second account, at centre 2
        val row = activity.findViewById<RecyclerView>(R.id.rv_account_selector).findViewHolderForAdapterPosition(2)!!
        row.itemView.findViewById<View>(R.id.item_click_account_selector).performClick()
        activity.findViewById<View>(R.id.btn_access_to_account).performClick()
        waitFor { activity.isFinishing }
        assertSentHome(activity)
        // The second account's member id, 1003, is now the stored session.
        assertEquals(1003, LoginPreferences(activity).getSocioId())
    }
}
