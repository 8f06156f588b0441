package app

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import api.WorkoutModuleHolder
import app.di4.FeatureModules
import app.di4.coreDependencies
import app.di5.appModule
import app.di.chat.ChatModuleHolder
import app.di.services.serviceModule
import app.di3.ContactsModuleHolder
import di2.DiModule
import app.repository2.CentersRepository
import app.repository2.LoginRepository
import app.result.Result
import chart.di.ChartModule
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.login.DuplicateAccount
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/**
 * Starts stubs/server and Koin with the modules of the start and home flows (and those that hold what
 * they use), on a device that is online.
 */
abstract class AccountTestBase {
    protected lateinit var server: StubServer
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
            modules(WorkoutModuleHolder.module, appModule, ChartModule.module, coreDependencies, DiModule.featureModule,
                serviceModule, ContactsModuleHolder.contactsModule, ChatModuleHolder.chatModule, FeatureModules.basculeConfigModule,
                FeatureModules.notificationSettingsModule, FeatureModules.settingsModule)
        }
    }

    @After
    fun stopKoinAndServer() {
        stopKoin()
        server.stop()
    }

    protected inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    /** Idles the main looper until [cond] holds: the view models' work on Dispatchers.IO is real. */
    protected fun waitFor(timeoutMs: Long = 10_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Logs in through the login repository with the account's only centre, as a one-account login does. */
    protected fun logIn(email: String, password: String): DuplicateAccount = runBlocking {
        val account = ((get<LoginRepository>().loginAppList(email, password) as Result.Success).value as List<*>)
            .first() as DuplicateAccount
        get<LoginRepository>().selectAccount(account)
        get<CentersRepository>().saveCenter(CentersData(account.centerId, account.centerName))
        account
    }
}
