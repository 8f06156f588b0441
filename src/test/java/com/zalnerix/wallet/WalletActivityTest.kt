package com.zalnerix.wallet

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.result.Result
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.login.DuplicateAccount
import com.zalnerix.wallet.activity.WalletActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/** The wallet, opened as the profile's header opens it (nav_to_wallet, no arguments): WalletActivity. */
@RunWith(RobolectricTestRunner::class)
class WalletActivityTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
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

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun theWalletShowsPointsAndPlans() {
        val activity = Robolectric.buildActivity(WalletActivity::class.java, Intent(RuntimeEnvironment.getApplication(), WalletActivity::class.java)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.wallet_nav_host) as NavHostFragment
        val text = { id: Int -> host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<TextView>(id)?.text?.toString() }
        idleUntil { text(R.id.tv_points) == "350" }
        assertEquals("Ana Torres", text(R.id.tv_wallet_name))
        assertEquals("350", text(R.id.tv_points))

        val tabs = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
        assertEquals(2, tabs.tabCount)
        tabs.getTabAt(1)!!.select()
        idleUntil { text(R.id.tv_credits) == "12" }
        assertEquals("12", text(R.id.tv_credits))
        assertEquals("Plan anual", text(R.id.tv_plan_subscription))
        assertEquals("Trae a un amigo\nUn mes gratis para los dos", text(R.id.tv_plan_promotion))
    }
}
