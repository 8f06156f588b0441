package com.zalnerix.settings.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ScreenTest
import app.repository2.RegisterTokenRepository
import com.Zaltalin.TgApp.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings, opened as the member opens them: HomeActivity's profile tab, then the profile header's right button. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest : ScreenTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var profile: NavHostFragment

    private fun screen(): Fragment? = profile.childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null }

    private fun openSettings(): Fragment {
        GlobalContext.get().get<RegisterTokenRepository>().saveRegisterDate()
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        home.findViewById<BottomNavigationView>(R.id.home_bottom_nav_view).selectedItemId = R.id.action_profile
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = home.supportFragmentManager.findFragmentById(R.id.home_nav_fragment) as NavHostFragment
        val host = { tabs.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.findFragmentById(R.id.nav_host_profile) as? NavHostFragment }
        waitFor { host()?.childFragmentManager?.primaryNavigationFragment?.view != null }
        profile = host()!!
        screen()!!.requireView().findViewById<View>(R.id.header_assistant_main_profile).findViewById<View>(R.id.iv_right_assistant).performClick()
        waitFor { screen() is MainSettingsFragment }
        return screen()!!
    }

    @Test
    fun loggingOutReturnsToLogin() {
        openSettings().requireView().findViewById<View>(R.id.settings_sign_off).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
    }

    @Test
    fun aNewPasswordThatDiffersFromItsRepeatIsRefused() {
        openSettings().requireView().findViewById<View>(R.id.settings_access_information).performClick()
        waitFor { screen() is DataAccessSettingsFragment }
        val view = screen()!!.requireView()
        view.findViewById<EditText>(R.id.et_current_password_data_access).setText("secret123")
        view.findViewById<EditText>(R.id.et_new_password_data_access).setText("newpass123")
        view.findViewById<EditText>(R.id.et_repeat_new_password_data_access).setText("newpass124")
        view.findViewById<View>(R.id.bt_save_data_access).performClick()
        assertEquals(app.getString(R.string.txt_passwords_do_not_match),
            view.findViewById<TextInputLayout>(R.id.et_repeat_new_password_layout).error?.toString())
    }
}
