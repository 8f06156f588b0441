/*
 * Runs each settings view model against the server, with and without a session, and reads the
 * outcome from its LiveData. Where a change is saved, it is checked both in the local
 * SettingsPreferences and on the server through SettingsRepository. The password test then logs in
 * again through LoginRepository using the new password.
 */
package app.settings.signoff

import app.OnlineTest
import app.prefs.SettingsPreferences
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.result.Result
import com.zalnerix.common.entities.api.login.DuplicateAccount
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings' changes that their screens' test leaves, and the refusals without a session, through their view models. */
@RunWith(RobolectricTestRunner::class)
class SettingsChangesTest : OnlineTest() {

    /**
     * Refreshes the repository from the server before returning it, so what it reports was read
     * after the change.
     */
    private fun settings() = runBlocking {
        get<SettingsRepository>().updateSettings()
        get<SettingsRepository>()
    }

    @Test
    fun theAssistantCannotBeChangedWithoutASession() {
        val assistant = get<AssistantConfigViewModel>()
        assistant.changeAssistantConfig(true)
        waitFor { assistant.assistantConfigLiveData.value != null }
        // Without a session the change is refused, and the config LiveData holds false.
        assertEquals(false, assistant.assistantConfigLiveData.value)
    }

    @Test
    fun pollsAreSwitchedOffFromTheNotices() {
        logIn()
        val notices = get<NotificationNoticesSettingsViewModel>()
        notices.checkWantPolls(false)
        waitFor { notices.successMessage.value != null }
        val preferences = get<SettingsPreferences>()
        // The read defaults to true, so getting false shows the key was written as false.
        assertEquals(false, preferences.prefs.getBoolean(preferences.wantPollsKey, true))
        assertEquals(false, settings().getMemberPermission().wantPolls)
    }

    @Test
    fun noticesWithoutASessionShowTheConnectionReminder() {
        val notices = get<NotificationNoticesSettingsViewModel>()
        notices.checkWantPolls(false)
        // Only the error message being set is checked; no logIn comes first.
        waitFor { notices.errorMessage.value != null }
    }

    @Test
    fun personalInformationIsTheMembers() {
        logIn()
        val personal = get<PersonalInformationSettingsViewModel>()
        personal.personalData()
        waitFor { personal.personalData.value != null }
        assertEquals("ana@example.com", personal.personalData.value!!.email)
    }

    @Test
    fun theDataDownloadIsRequested() {
        logIn()
        val download = get<DataDownloadSettingsViewModel>()
        download.dataDownload()
        waitFor { download.result.value != null }
        assertEquals(true, download.result.value)
    }

    @Test
    fun thePasswordIsChangedOnlyWithTheRightOldOne() {
        logIn()
        val access = get<DataAccessSettingsViewModel>()
        access.changePassword("wrong-one", "nueva12345")
        waitFor { access.resultLiveData.value != null }
        assertEquals(false, access.resultLiveData.value)
        access.changePassword("secret123", "nueva12345")
        // Waits for true rather than non-null, because the LiveData still holds the earlier false.
        waitFor { access.resultLiveData.value == true }
        val accounts = runBlocking { get<LoginRepository>().loginAppList("ana@example.com", "nueva12345") }
        // Exactly one account found for the email and the new password shows the change reached
        // the server.
        assertEquals(1, ((accounts as Result.Success).value as List<*>).map { it as DuplicateAccount }.size)
    }
}
