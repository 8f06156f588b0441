package app.booking

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import api.WorkoutModuleHolder
import app.di5.CentersRepositoryFactory
import app.di5.LoginRepositoryFactory
import app.di5.SelectedCenterPreferencesFactory
import app.di5.SettingsRepositoryFactory
import app.prefs.BraveVanPreferences
import app.prefs.LoginPreferences
import app.prefs.SettingsPreferences
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.result.Result
import booking.signalr.HubClient
import com.microsoft.signalr.HubConnectionState
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.api.login.DuplicateAccount
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer
import java.time.LocalDate

/**
 * Starts stubs/server (with its booking hub) and Koin with the app's network module, the preferences and repositories
 * of the login, and the booking modules; logs a member in through LoginRepository and loads the settings.
 */
abstract class BookingServerTest {
    protected lateinit var server: StubServer

    /** The booking area's Koin modules (di7, di2, di6) as the app loads them. */
    protected abstract val bookingModules: List<Module>

    @Before
    fun startServerAndKoin() {
        server = StubServer(StubServer.PORT).start()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        stopKoin() // App, the manifest's application, has started the whole Koin: this test loads its own modules
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(WorkoutModuleHolder.module, module {
                factory { LoginPreferences(context = get()) }
                factory { SettingsPreferences(context = get()) }
                factory { BraveVanPreferences(get()) }
                factory(definition = SelectedCenterPreferencesFactory)
                factory(definition = LoginRepositoryFactory)
                factory(definition = SettingsRepositoryFactory)
                factory(definition = CentersRepositoryFactory)
            }) + bookingModules)
        }
    }

    @After
    fun stopKoinAndServer() {
        // the hub client is one per process; each test's server is a new one
        HubClient.instance?.disconnect()
        HubClient.instance = null
        stopKoin()
        server.stop()
    }

    protected inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    /** Logs the member in (the account of that e-mail at its centre) and loads the settings, as the app's login does. */
    protected fun logIn(email: String = "ana@example.com", password: String = "secret123") = runBlocking {
        val login = get<LoginRepository>()
        val account = ((login.loginAppList(email, password) as Result.Success).value as List<*>).first() as DuplicateAccount
        login.selectAccount(account)
        get<SettingsRepository>().updateSettings()
    }

    /** Idles the main looper until [condition] holds: OkHttp, the hub and Dispatchers.IO run on threads of their own. */
    protected fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Waits until the shared hub client is connected and has been told its connection id. */
    protected fun waitForHub() = waitFor {
        HubClient.instance?.connection?.connectionState == HubConnectionState.CONNECTED
    }

    /** The server's schedule id of a day (relative to today) and a slot of its timetable. */
    protected fun scheduleId(daysFromToday: Long, slot: Int) = ((LocalDate.now().toEpochDay() + daysFromToday) * 10 + slot).toInt()

    /** The schedules of a day, as the booking calendar lists them for the member. */
    protected fun calendar(daysFromToday: Long): List<Schedule> = runBlocking {
        val day = LocalDate.now().plusDays(daysFromToday).toString()
        (get<CalendarAppRepository>().getCalendarApp(day) as Result.Success).value.calendar[0].schedules
    }

    protected fun schedule(daysFromToday: Long, slot: Int) = calendar(daysFromToday).single { it.id == scheduleId(daysFromToday, slot) }
}

/** The booking modules as the app declares them. */
val bookingTestModules: List<Module>
    get() = listOf(app.di7.AppModule, app.di2.AppModule, app.di6.appModule)
