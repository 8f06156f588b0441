package com.zalnerix.health.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.result.Result
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.common.entities.api.login.DuplicateAccount
import healthtest.HealthTestRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/** The health screens' setting: the App from the manifest, stubs/server, and Ana logged in through the app's login. */
abstract class HealthScreenTest {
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

    /** Ana's weighings as stubs/server now holds them (member 1001, the last hundred). */
    fun weighings(): List<WeightUnitData> = runBlocking {
        val result = GlobalContext.get().get<HealthTestRepository>().getWeigingHistory(100, 1001)
        (result as Result.Success).value.history.toList()
    }
}
