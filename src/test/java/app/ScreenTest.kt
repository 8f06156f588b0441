package app

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.result.Result
import com.zalnerix.common.entities.api.login.DuplicateAccount
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/** A screen's setting: the App from the manifest, stubs/server on an online device, and Ana logged in through the app's login. */
abstract class ScreenTest {
    lateinit var server: StubServer

    @Before
    fun logIn() {
        server = StubServer(StubServer.PORT).start()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        runBlocking {
            val login = GlobalContext.get().get<LoginRepository>()
            val account = ((login.loginAppList("ana@example.com", "secret123") as Result.Success).value as List<*>).first()
            login.selectAccount(account as DuplicateAccount)
            GlobalContext.get().get<SettingsRepository>().updateSettings()
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

}
