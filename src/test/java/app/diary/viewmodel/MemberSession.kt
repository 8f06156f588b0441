package app.diary.viewmodel

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import api.WorkoutModuleHolder
import app.di5.appModule
import app.repository2.CentersRepository
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.result.Result
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.login.DuplicateAccount
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/**
 * Base of the diary-area tests: stubs/server started, the device online, Koin with the network, app/di5 (login) and the
 * given modules of the app, and a member logged in through LoginRepository with the settings loaded.
 */
abstract class MemberSession(private vararg val modules: Module) {
    lateinit var server: StubServer

    @Before
    fun startSession() {
        server = StubServer(StubServer.PORT).start()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        stopKoin() // App, the manifest's application, has started the whole Koin: this test loads its own modules
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(WorkoutModuleHolder.module, appModule) + modules)
        }
    }

    @After
    fun endSession() {
        stopKoin()
        server.stop()
    }

    inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    /** Logs in the account of that e-mail at that centre, as the login screen's view model does, and loads its settings. */
    fun login(email: String = "ana@example.com", password: String = "secret123", centre: String = "Centro Miraflores") =
        runBlocking {
            val login = koin<LoginRepository>()
            val accounts = (login.loginAppList(email, password) as Result.Success).value as List<*>
            val account = accounts.map { it as DuplicateAccount }.first { it.centerName == centre }
            login.selectAccount(account)
            koin<CentersRepository>().saveCenter(CentersData(account.centerId, account.centerName))
            koin<SettingsRepository>().updateSettings()
        }

    /** Idles the main looper until [done] holds; the view models' work on Dispatchers.IO and OkHttp is real. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "not done in 10 s" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
