package app.repository2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import api.WorkoutModuleHolder
import app.di5.appModule
import app.prefs.LoginPreferences
import app.result.Result
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.api.login.DuplicateAccount
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/** Login and settings through the repositories, Retrofit and OkHttp as WorkoutModuleHolder builds them, to stubs/server. */
@RunWith(RobolectricTestRunner::class)
class LoginRepositoryTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer(StubServer.PORT).start()
        // the device is online: its network has internet (CacheInterceptor asks)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        stopKoin() // App, the manifest's application, has started the whole Koin: this test loads its own modules
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // the preferences and repositories as app/di5 declares them
            modules(WorkoutModuleHolder.module, appModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private val login: LoginRepository get() = get(LoginRepository::class.java)
    private val settings: SettingsRepository get() = get(SettingsRepository::class.java)

    private suspend fun accounts(email: String, password: String) =
        ((login.loginAppList(email, password) as Result.Success).value as List<*>).map { it as DuplicateAccount }

    @Test
    fun memberLogsInAndTheTokenOpensTheSettings() = runBlocking {
        val account = accounts("ana@example.com", "secret123").single()
        assertEquals("Ana Torres" to "Centro Miraflores", account.name to account.centerName)

        login.selectAccount(account)
        assertEquals(account.token, get(LoginPreferences::class.java).getAccessToken())
        val data = (settings.getSettings() as Result.Success).value as SettingsData
        assertEquals("Ana", data.personalData.name)

        assertEquals(Result.Success(Unit), settings.updateSettings())
        assertEquals(168.0, settings.getPersonalData().height, 0.0)
        assertEquals(true, settings.getMemberPreferences().notifications.wantPreference)
    }

    @Test
    fun oneEmailWithTwoAccountsGivesOneEntryPerCentre() = runBlocking {
        val accounts = accounts("luis@example.com", "pass4567")
        assertEquals(listOf("Centro Miraflores", "Centro San Isidro"), accounts.map { it.centerName })
    }

    @Test
    fun wrongPasswordGivesTheServersMessage() = runBlocking {
        val failure = login.loginAppList("ana@example.com", "wrong") as Result.Failure
        val error = failure.error as ErrorData
        assertEquals(StubServer.CODE_BAD_LOGIN, error.code)
        assertEquals("Usuario o contraseña incorrectos", error.message)
    }

    @Test
    fun settingsWithoutATokenAreRefused() = runBlocking {
        val failure = settings.getSettings() as Result.Failure
        assertEquals(StubServer.CODE_SESSION, (failure.error as ErrorData).code)
    }

    @Test
    fun scaleDataIsSavedAndMergedIntoThePersonalData() = runBlocking {
        login.selectAccount(accounts("ana@example.com", "secret123").single())
        settings.updateSettings()
        assertEquals(Result.Success(Unit), settings.updateScaleData(BasculeConfig("1990-05-17T00:00:00", 171.5, 1, 3)))
        assertEquals(171.5, settings.getPersonalData().height, 0.0)
        settings.updateSettings()
        assertEquals(3, settings.getPersonalData().activityLevel)
    }

    @Test
    fun autoLoginGivesTheMembersCentre() = runBlocking {
        val account = accounts("ana@example.com", "secret123").single()
        val data = (login.autoLoginApp(account.token, account.idUser.toString()) as Result.Success).value
        assertEquals(1, data.listCenters.single().idCenter)
        assertTrue(login.autoLoginApp("stale", account.idUser.toString()) is Result.Failure)
    }
}
