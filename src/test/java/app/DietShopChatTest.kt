package app

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.LiveData
import api.WorkoutModuleHolder
import app.di.chat.ChatModuleHolder
import app.di.training.trainingModule
import app.di3.CacheFactoryD
import app.di5.appModule
import app.injection.AppModules
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.result.Result
import com.zalnerix.common.entities.api.login.DuplicateAccount
import diet.DietModule
import permissions.CheckPropertyPermissionRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/** The diet, shop, chat and questionnaire tests: stubs/server, Koin with the area's modules, and a member logged in. */
abstract class DietShopChatTest {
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
            // the login slice (app/di5), the home repositories the diet reads (CurrentWeightRepository), the induction's
            // BraveVanRepository (app/di6) and CheckPropertyPermissionRepository (as app/di4's assistantConfigModule, still out,
            // declares it), and the area's own modules
            modules(WorkoutModuleHolder.module, appModule, app.di6.appModule, module {
                factory(definition = CacheFactoryD)
                factory { CheckPropertyPermissionRepository(get(), get(), get()) }
            }, trainingModule, ChatModuleHolder.chatModule, DietModule.module, AppModules.appModule)
        }
    }

    @After
    fun stopServerAndKoin() {
        stopKoin()
        server.stop()
    }

    protected inline fun <reified T : Any> inject(vararg parameters: Any): T =
        KoinJavaComponent.get(T::class.java, null) { org.koin.core.parameter.parametersOf(*parameters) }

    /** Logs in through LoginRepository as the login screen does, choosing the account of that centre, and loads the settings. */
    protected fun logIn(email: String, password: String, centre: String = "Centro Miraflores") = runBlocking {
        val login = inject<LoginRepository>()
        val accounts = (login.loginAppList(email, password) as Result.Success).value as List<*>
        login.selectAccount(accounts.map { it as DuplicateAccount }.first { it.centerName == centre })
        inject<SettingsRepository>().updateSettings()
    }

    /** Every value that the LiveData takes from now on. */
    protected fun <T> record(live: LiveData<T>): List<T?> = mutableListOf<T?>().also { values -> live.observeForever { values.add(it) } }

    /** Runs the main looper (and lets Dispatchers.IO work) until the list holds n values; fails after 10 s. */
    protected fun <T> await(values: List<T>, n: Int = 1): List<T> {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (values.size >= n) return values
            Thread.sleep(20)
        }
        fail("waited in vain for $n values, got $values")
        return values
    }
}
