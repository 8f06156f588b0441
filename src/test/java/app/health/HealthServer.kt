package app.health

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.LiveData
import api.WorkoutModuleHolder
import app.di.DiModule
import app.di.services.serviceModule
import app.di5.appModule
import app.repository2.CentersRepository
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.result.Result
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.login.DuplicateAccount
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/** The health tests' setting: stubs/server, Koin with the app's modules, and a member logged in through LoginRepository. */
class HealthServer(vararg extra: Module) {
    val server: StubServer = StubServer(StubServer.PORT).start()

    init {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        stopKoin() // App, the manifest's application, has started the whole Koin: this test loads its own modules
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(WorkoutModuleHolder.module, appModule, DiModule.module, serviceModule) + extra)
        }
    }

    /** Logs in (the account at index, for an e-mail with several) with the app's login, chooses its centre and stores the settings, as the app does. */
    fun login(email: String = "ana@example.com", password: String = "secret123", index: Int = 0) = runBlocking {
        val login = get<LoginRepository>()
        val account = ((login.loginAppList(email, password) as Result.Success).value as List<*>)[index] as DuplicateAccount
        login.selectAccount(account)
        get<CentersRepository>().saveCenter(CentersData(account.centerId, account.centerName, null))
        get<SettingsRepository>().updateSettings()
    }

    fun stop() {
        stopKoin()
        server.stop()
    }

    companion object {
        inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

        /** Runs start and waits (idling the main looper, at most ~10 s) until live gets a value; returns it. */
        fun <T> await(live: LiveData<T>, start: () -> Unit): T? {
            val values = mutableListOf<T?>()
            live.observeForever { values.add(it) }
            values.clear() // the value it had before
            start()
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (values.isNotEmpty()) return values.last()
                Thread.sleep(20)
            }
            fail("no value came")
            return null
        }
    }
}
