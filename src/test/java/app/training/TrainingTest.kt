package app.training

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.LiveData
import api.WorkoutModuleHolder
import app.di5.LoginRepositoryFactory
import app.di5.SelectedCenterPreferencesFactory
import app.di5.SettingsRepositoryFactory
import app.prefs.BraveVanPreferences
import app.prefs.InfoMessagePreferences
import app.prefs.LoginPreferences
import app.prefs.SettingsPreferences
import app.repository.home.WorkoutResumeRepository
import app.repository2.CentersRepository
import app.repository2.LoginRepository
import app.result.Result
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.login.DuplicateAccount
import di.modules.ContextAndThreeDependencyFactoryModule
import di.modules.ContextDependencyAlternateFactoryModule
import di.modules.ContextDependencyFactoryModule
import di.modules.ContextFourDependencyFactoryModule
import di.modules.ContextServiceFactoryModule
import di.modules.ContextTwoDependencyFactoryModule
import di.modules.ReplaceElementsViewModelModule
import di.modules.ServiceAndGatewayViewModelModule
import di.modules.ServiceAndProviderViewModelModule
import di.modules.ServiceAndRepositoryViewModelModule
import di.modules.ServiceAndSourceViewModelModule
import di.modules.SingleRepositoryViewModelModule
import di.modules.SingleServiceViewModelModule
import di.modules.ThreeDependencyCompanionViewModelModule
import di.modules.ThreeDependencyViewModelModule
import di.modules.ThreeServiceViewModelModule
import di.modules.TwoDependencyCompanionViewModelModule
import di.modules.TwoServiceViewModelModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import stubs.server.StubServer

/**
 * Starts stubs/server and Koin with the training modules (and the login, settings and centre pieces they use), and
 * logs a member in the way the app does (LoginRepository.selectAccount, CentersRepository.saveCenter).
 */
abstract class TrainingTest {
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
            modules(WorkoutModuleHolder.module, module {
                factory { LoginPreferences(context = get()) }
                factory { SettingsPreferences(context = get()) }
                factory { BraveVanPreferences(get()) }
                factory { InfoMessagePreferences(get()) }
                factory(definition = SelectedCenterPreferencesFactory)
                factory(definition = LoginRepositoryFactory)
                factory(definition = SettingsRepositoryFactory)
                factory { CentersRepository(get(), get(), get(), get(), get(), get()) }
                factory { WorkoutResumeRepository(get(), get(), get()) }
            }, ContextAndThreeDependencyFactoryModule, ContextDependencyAlternateFactoryModule, ContextDependencyFactoryModule,
                ContextFourDependencyFactoryModule, ContextServiceFactoryModule, ContextTwoDependencyFactoryModule,
                ReplaceElementsViewModelModule, ServiceAndGatewayViewModelModule, ServiceAndProviderViewModelModule,
                ServiceAndRepositoryViewModelModule, ServiceAndSourceViewModelModule, SingleRepositoryViewModelModule,
                SingleServiceViewModelModule, ThreeDependencyCompanionViewModelModule, ThreeDependencyViewModelModule,
                ThreeServiceViewModelModule, TwoDependencyCompanionViewModelModule, TwoServiceViewModelModule)
        }
    }

    @After
    fun stopKoinAndServer() {
        stopKoin()
        server.stop()
    }

    protected inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    /** Logs the member in: the first account of that e-mail and password, and its centre as the selected one. */
    protected fun logIn(email: String = "ana@example.com", password: String = "secret123") = runBlocking {
        val login = get<LoginRepository>()
        val account = ((login.loginAppList(email, password) as Result.Success).value as List<*>).first() as DuplicateAccount
        login.selectAccount(account)
        get<CentersRepository>().saveCenter(CentersData(account.centerId, account.centerName))
    }

    /** Runs [action], then idles the main looper until [data] gets a value from it; returns that value. */
    protected fun <T> awaitValue(data: LiveData<T>, timeoutMs: Long = 10_000, action: () -> Unit): T {
        val received = mutableListOf<T>()
        val observer = androidx.lifecycle.Observer<T> { received.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        val before = data.value
        data.observeForever(observer)
        received.clear()
        action()
        val end = System.currentTimeMillis() + timeoutMs
        while (received.isEmpty()) {
            check(System.currentTimeMillis() < end) { "no value in $timeoutMs ms (last: $before)" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        data.removeObserver(observer)
        return received.first()
    }
}
