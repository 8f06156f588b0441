package app.settings.signoff

import app.di.chat.ChatModuleHolder
import app.di.services.serviceModule
import org.koin.dsl.module
import app.di3.ContactsModuleHolder
import app.di3.SettingsModule
import app.di4.FeatureModules
import app.di4.coreDependencies
import app.diary.viewmodel.MemberSession
import app.prefs.BasculeConfigPreferences
import app.prefs.DeviceTokenPreferences
import app.prefs.RegisterParsePreferences
import app.prefs.SettingsPreferences
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.result.Result
import com.zalnerix.common.entities.api.login.DuplicateAccount
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings' changes reaching stubs/server through their view models, as app/di4's FeatureModules declares them. */
@RunWith(RobolectricTestRunner::class)
class SettingsChangesTest : MemberSession(FeatureModules.viewModelModule, FeatureModules.repositoryModule,
    FeatureModules.useCaseModule, FeatureModules.mapperModule, FeatureModules.dataSourceModule, FeatureModules.apiModule,
    FeatureModules.uiModule, SettingsModule.settingsModule, ChatModuleHolder.chatModule, serviceModule,
    ContactsModuleHolder.contactsModule, coreDependencies,
    // the push preferences: di2/DiModule declares them, still out of the build
    module { factory { DeviceTokenPreferences(get()) }; factory { RegisterParsePreferences(get()) } }) {

    private fun settings() = runBlocking {
        koin<SettingsRepository>().updateSettings()
        koin<SettingsRepository>()
    }

    @Test
    fun theAssistantIsSwitchedOnAtTheServer() {
        login()
        val assistant = koin<AssistantConfigViewModel>()
        assistant.changeAssistantConfig(true)
        waitFor { assistant.assistantConfigLiveData.value != null }
        assertEquals(true, assistant.assistantConfigLiveData.value)
        assertEquals(true, settings().getMemberPermission().isActiveOnBoarding)
    }

    @Test
    fun theAssistantCannotBeChangedWithoutASession() {
        val assistant = koin<AssistantConfigViewModel>()
        assistant.changeAssistantConfig(true)
        waitFor { assistant.assistantConfigLiveData.value != null }
        assertEquals(false, assistant.assistantConfigLiveData.value)
    }

    @Test
    fun pollsAreSwitchedOffFromTheNotices() {
        login()
        val notices = koin<NotificationNoticesSettingsViewModel>()
        notices.checkWantPolls(false)
        waitFor { notices.successMessage.value != null }
        val preferences = koin<SettingsPreferences>()
        assertEquals(false, preferences.prefs.getBoolean(preferences.wantPollsKey, true))
        assertEquals(false, settings().getMemberPermission().wantPolls)
    }

    @Test
    fun noticesWithoutASessionShowTheConnectionReminder() {
        val notices = koin<NotificationNoticesSettingsViewModel>()
        notices.checkWantPolls(false)
        waitFor { notices.errorMessage.value != null }
    }

    @Test
    fun personalInformationIsTheMembers() {
        login()
        val personal = koin<PersonalInformationSettingsViewModel>()
        personal.personalData()
        waitFor { personal.personalData.value != null }
        assertEquals("ana@example.com", personal.personalData.value!!.email)
    }

    @Test
    fun theDataDownloadIsRequested() {
        login()
        val download = koin<DataDownloadSettingsViewModel>()
        download.dataDownload()
        waitFor { download.result.value != null }
        assertEquals(true, download.result.value)
    }

    @Test
    fun thePasswordIsChangedOnlyWithTheRightOldOne() {
        login()
        val access = koin<DataAccessSettingsViewModel>()
        access.changePassword("wrong-one", "nueva12345")
        waitFor { access.resultLiveData.value != null }
        assertEquals(false, access.resultLiveData.value)
        access.changePassword("secret123", "nueva12345")
        waitFor { access.resultLiveData.value == true }
        val accounts = runBlocking { koin<LoginRepository>().loginAppList("ana@example.com", "nueva12345") }
        assertEquals(1, ((accounts as Result.Success).value as List<*>).map { it as DuplicateAccount }.size)
    }

    @Test
    fun signingOffEndsTheSessionAtTheServer() {
        login()
        val settings = koin<SettingsViewModel>()
        settings.signOff()
        waitFor { settings.logoutState.value != null }
        assertEquals(true, settings.logoutState.value)
        assertTrue(runBlocking { koin<SettingsRepository>().getSettings() } is Result.Failure)
    }

    @Test
    fun theScaleProfileIsSavedAndLetsTheScaleSync() {
        login()
        val scale = koin<BasculeConfigViewModel>()
        scale.saveData(BasculeConfig("1990-05-17T00:00:00", 172.0, 1, 3))
        waitFor { scale.saveResultLiveData.value != null }
        assertEquals(true, scale.saveResultLiveData.value)
        assertEquals(true, koin<BasculeConfigPreferences>().canSyncScale)
        assertEquals(172.0, settings().getPersonalData().height, 0.0)
    }
}
