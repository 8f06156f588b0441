/*
 * Covers the settings pages, each reached the way a member reaches it. openSettings starts
 * HomeActivity on the profile tab, waits for the profile nav host nested in the tab's fragment,
 * stores it in profile and taps the header's right button. screen reads that host's current page
 * and treats a page without a view as absent; openRow builds on openSettings to open one row's
 * page. Each test changes a setting through the UI, then checks the stub server through the app's
 * own SettingsRepository and, where the app keeps a local copy, that copy too.
 */
package com.zalnerix.settings.ui

import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ScreenTest
import app.repository2.SettingsRepository
import app.result.Result
import com.Zaltalin.TgApp.MainActivity
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowListPopupWindow

/** The settings, opened as the member opens them: HomeActivity's profile tab, then the profile header's right button. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest : ScreenTest() {
    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by openSettings, which every test calls first, either directly or through openRow.
     */
    private lateinit var profile: NavHostFragment

    /**
     * takeIf hides a page whose view is not created yet, so waits on screen() cannot pass in the
     * middle of a transition.
     */
    private fun screen(): Fragment? = profile.childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null }

    private fun openSettings(): Fragment {
        val home = openHome(R.id.action_profile)
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = home.supportFragmentManager.findFragmentById(R.id.home_nav_fragment) as NavHostFragment
        // A lambda, because the tab's fragment and its nested host are created only after
        // navigation; the host sits in that fragment's child manager, two levels below the
        // activity.
        val host = { tabs.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.findFragmentById(R.id.nav_host_profile) as? NavHostFragment }
        waitFor { host()?.childFragmentManager?.primaryNavigationFragment?.view != null }
        profile = host()!!
        // The right icon of the profile header is what opens the settings.
        screen()!!.requireView().findViewById<View>(R.id.header_assistant_main_profile).findViewById<View>(R.id.iv_right_assistant).performClick()
        waitFor { screen() is MainSettingsFragment }
        return screen()!!
    }

    /** Opens the settings, taps [row] and returns the page it opens. */
    private fun openRow(row: Int): Fragment {
        openSettings().requireView().findViewById<View>(row).performClick()
        // Any page other than the main settings counts as the one the row opened.
        waitFor { screen().let { it != null && it !is MainSettingsFragment } }
        return screen()!!
    }

    /** The member's settings as stubs/server now holds them, through the app's own settings call. */
    private fun serverSettings(): SettingsData =
        (runBlocking { GlobalContext.get().get<SettingsRepository>().getSettings() } as Result.Success).value

    /** Luis's account at centre 2, whose centre runs the assistant and has a Bluetooth scale. */
    private fun logInAtCentre2() = logIn("luis@example.com", "pass4567", 1)

    @Test
    fun anotherLanguageIsSavedAtTheServerAndTheAppRestartsInIt() {
        val page = openRow(R.id.settings_change_language) as ChangeLanguageFragment
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_language)
        // Three languages are expected, and waiting on childCount ensures the rows exist before
        // one is clicked.
        waitFor { list.childCount == 3 }
        val save = page.requireView().findViewById<Button>(R.id.bt_save_language)
        // Save is disabled before a different language is picked.
        assertFalse(save.isEnabled)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<RadioButton>(R.id.rb_change_language).text == "English" }.performClick()
        // Drains the looper so the new selection reaches the save button before its state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(save.isEnabled)
        save.performClick()
        // Saving restarts the app into HomeActivity; the condition only peeks, so the started
        // intent stays queued.
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name }
        // The chosen language must be stored at the server and in the app's local language store,
        // both as en_GB.
        assertEquals("en_GB", serverSettings().language?.codeLanguage)
        assertEquals("en_GB", page.viewModel.changeLanguageRepository.getCurrentLanguageCode())
    }

    @Test
    fun noticesByPushAndEmailSwitchedOffReachTheServer() {
        val page = openRow(R.id.settings_notification_notice) as NotificationNoticesSettingsFragment
        val notices = page.requireView().findViewById<CompoundButton>(R.id.switch_terms_conditions_push_email)
        // The switch must be on before the tap.
        assertTrue(notices.isChecked)
        notices.performClick()
        // Both the server's flag and the local flag held by the page's repository must turn off,
        // and each is awaited in turn.
        waitFor { serverSettings().memberPreference.notifications.wantPreference == false }
        waitFor { !page.viewModel.notificationNoticesSettingsRepository.isTermsNoticesNotificationEnabled() }
        assertFalse(notices.isChecked)
    }

    @Test
    fun theAssistantSwitchedOffReachesTheServer() {
        logInAtCentre2()
        val page = openRow(R.id.settings_assistant_config) as AssistantConfigFragment
        val assistant = page.requireView().findViewById<CompoundButton>(R.id.switch_assistant_config)
        assertTrue(assistant.isChecked)                  // the member's own flag, as the server sends it
        assistant.performClick()
        waitFor { !serverSettings().memberPermission.isActiveOnBoarding }
        waitFor { !page.viewModel.settingsRepository.getMemberPermission().isActiveOnBoarding }
        // Drains the looper so the switch shows the state reached after both flags changed.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(assistant.isChecked)
    }

    @Test
    fun theScaleProfileSavedReachesTheServer() {
        logInAtCentre2()
        val view = openRow(R.id.settings_bascule_config).requireView()
        val height = view.findViewById<EditText>(R.id.et_height_internacional_information)
        // The height is shown in its double form, so the stored 168 reads as 168.0.
        assertEquals("168.0", height.text.toString())
        height.setText("175")
        val activityLevel = view.findViewById<AutoCompleteTextView>(R.id.spinner_activity_level)
        // showDropDown opens the popup list, which ShadowListPopupWindow then returns as the
        // latest one.
        activityLevel.showDropDown()
        val choices = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        // performItemClick needs a row view, so the adapter builds one. Position 3 is the fourth
        // entry, and the server then holds activity level 4, one more than the index.
        choices.performItemClick(choices.adapter.getView(3, null, choices), 3, 3)
        view.findViewById<View>(R.id.bt_save_data_access).performClick()
        // Saving the scale profile returns to the main settings page.
        waitFor { screen() is MainSettingsFragment }
        val personal = serverSettings().personalData
        // The 175 typed in is stored as 175.0, and a delta of 0.0 demands an exact match.
        assertEquals(175.0, personal.height, 0.0)
        assertEquals(4, personal.activityLevel)
    }

    @Test
    fun anasSettingsOfferWhatHerCentreHasAndItsPagesCloseByTheirArrows() {
        val settings = openSettings().requireView()
        // no scale at her centre, and no Google account holding the Fit permissions
        assertFalse(settings.findViewById<View>(R.id.settings_bascule_config).isShown)
        assertFalse(settings.findViewById<View>(R.id.settings_unlink_google_fit).isShown)
        // The privacy row starts a view intent instead of opening a page, so its data string is
        // checked against the server's legal page.
        settings.findViewById<View>(R.id.settings_privacy_policy).performClick()
        assertEquals("http://127.0.0.1:18080/legal/lopd-1.html", shadowOf(app).nextStartedActivity?.dataString)
        // Each of these rows opens a page that must close back to the main settings through its
        // close arrow.
        for (row in listOf(R.id.settings_personal_information, R.id.settings_terms_of_use)) {
            screen()!!.requireView().findViewById<View>(row).performClick()
            waitFor { screen().let { it != null && it !is MainSettingsFragment } }
            // The personal information page is checked for the member's name before it is closed,
            // which shows its data has loaded.
            if (row == R.id.settings_personal_information) waitFor { shown(screen()!!.requireView(), "Ana Torres") != null }
            screen()!!.requireView().findViewById<View>(R.id.ivClose).performClick()
            waitFor { screen() is MainSettingsFragment }
        }
    }

    @Test
    fun loggingOutReturnsToLogin() {
        openSettings().requireView().findViewById<View>(R.id.settings_sign_off).performClick()
        // Logging out starts MainActivity, where the login is shown.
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
        // No wait is needed, because the click sets the mismatch error synchronously, before any
        // request is made.
        assertEquals(app.getString(R.string.txt_passwords_do_not_match),
            view.findViewById<TextInputLayout>(R.id.et_repeat_new_password_layout).error?.toString())
    }
}
