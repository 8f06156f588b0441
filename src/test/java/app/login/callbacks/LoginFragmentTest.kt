package app.login.callbacks

import app.OnlineTest
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import app.prefs.LoginPreferences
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
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(intent)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        assertEquals(R.id.loginFragment, host.navController.currentDestination!!.id)
        activity.findViewById<EditText>(R.id.et_login_username).setText(email)
        activity.findViewById<EditText>(R.id.et_login_password).setText(password)
        assertTrue(activity.findViewById<android.view.View>(R.id.btn_login).isEnabled)
        activity.findViewById<android.view.View>(R.id.btn_login).performClick()
        return activity
    }

    @Test
    fun theSeededMemberLogsInAndIsSentHome() {
        val activity = logIn("ana@example.com", "secret123")
        // HOME: the login screen finishes MainActivity as it hands over to home
        waitFor { activity.isFinishing }
        assertEquals(1001, LoginPreferences(activity).getSocioId())
        // ... and arrives at HomeActivity: five tabs, shop and chat shown as her centre's permissions say
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        // the Parse installation counts as saved today (Parse's state outlives this test's server)
        GlobalContext.get().get<RegisterTokenRepository>().saveRegisterDate()
        val home = Robolectric.buildActivity(HomeActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = home.findViewById<BottomNavigationView>(R.id.home_bottom_nav_view).menu
        assertEquals(5, menu.size())
        assertTrue(menu.findItem(R.id.action_shop).isVisible)
        assertTrue(menu.findItem(R.id.action_chat).isVisible)
        val tabs = home.supportFragmentManager.findFragmentById(R.id.home_nav_fragment) as NavHostFragment
        assertEquals(R.id.action_diary, tabs.navController.currentDestination!!.id)
        assertTrue(tabs.childFragmentManager.primaryNavigationFragment is NavDiaryFragment)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val activity = logIn("ana@example.com", "wrong")
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("Usuario o contraseña incorrectos", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals(0, LoginPreferences(activity).getSocioId())
    }
}
