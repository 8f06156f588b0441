/*
 * Base for Robolectric tests that run against a local stub server with the app's real Koin graph.
 * Before each test the server starts and the active network is marked as having internet; after
 * it, Koin is stopped and then the server is shut down. The helpers drive the paused main looper
 * by hand. Work started on Dispatchers.IO finishes on other threads, and its results reach
 * LiveData and views only once the looper is idled, so tests wait in loops of sleep and idle
 * rather than assert at once.
 */
package app

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.repository2.CentersRepository
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.result.Result
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.login.DuplicateAccount
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/** The App from the manifest (its own Koin), stubs/server running, and a device that is online. */
abstract class OnlineTest {
    lateinit var server: StubServer

    @Before
    fun startServerOnline() {
        server = StubServer(StubServer.PORT).start()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // A shadow NetworkCapabilities holding NET_CAPABILITY_INTERNET, set on the active network,
        // is what connectivity checks read from then on.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        // Stopping Koin lets the next test's App start its own Koin, since starting Koin while one
        // is running throws.
        stopKoin()
        server.stop()
    }

    /** Idles the main looper until [done] holds: the view models' work runs on Dispatchers.IO. */
    fun waitFor(done: () -> Boolean) {
        // Throws IllegalStateException once 10 s pass without done. Each round sleeps 10 ms so
        // background threads can progress, then runs what they posted to the main looper.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "not reached in 10 s" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Idles the main looper until [done] holds, for at most 5 s; the test's own assertions say whether it did. */
    fun idleUntil(done: () -> Boolean) {
        // 200 rounds of at least 25 ms each give about 5 s; on timeout it returns without failing.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    /** [root] and every view under it. */
    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf()

    /** The view under [root] that shows [text], if one is on screen. */
    fun shown(root: View, text: String) = views(root).firstOrNull { it is TextView && it.text.toString() == text && it.isShown }

    /** Taps what the user taps to pick [view]'s row: the nearest view up from it that takes clicks. */
    fun tap(view: View) {
        var row = view
        // Walks up the parents until one has a click listener. If none has one, the walk reaches a
        // parent that is not a View, and the cast throws.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
    }

    /** The fragments of [fm] and, under each, of its child fragment managers. */
    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The row at [position] of [list], scrolled into sight. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        // A scroll only requests layout; the holder exists once the looper has run that layout,
        // hence the wait.
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** [T] from App's own Koin, made with [parameters] as a screen hands them over. */
    inline fun <reified T : Any> get(vararg parameters: Any): T = GlobalContext.get().get { parametersOf(*parameters) }

    /** Logs in the [account]-th account of that e-mail as the app's login does: the account and its centre kept, the settings loaded. */
    fun logIn(email: String = "ana@example.com", password: String = "secret123", account: Int = 0): DuplicateAccount = runBlocking {
        // Expects loginAppList to succeed with a list; any other result, or an account index past
        // its end, throws. Settings are loaded last, after the chosen account and its centre are
        // saved.
        val chosen = ((get<LoginRepository>().loginAppList(email, password) as Result.Success).value as List<*>)[account] as DuplicateAccount
        get<LoginRepository>().selectAccount(chosen)
        get<CentersRepository>().saveCenter(CentersData(chosen.centerId, chosen.centerName))
        get<SettingsRepository>().updateSettings()
        chosen
    }

    /** Every value that [live] takes from now on (not one that it held before). */
    fun <T> record(live: LiveData<T>): List<T> = mutableListOf<T>().also { values ->
        shadowOf(Looper.getMainLooper()).idle()
        live.observeForever { values.add(it) }
        // observeForever hands over the current value at once when one is set, and clearing drops
        // it. The idle before it lets pending posts land first, so they are not recorded either.
        values.clear()
    }

    /** [values] once they are [n]. */
    fun <T> await(values: List<T>, n: Int = 1): List<T> = values.also { waitFor { it.size >= n } }

    /** The first value that [live] takes once [action] has run. */
    fun <T> await(live: LiveData<T>, action: () -> Unit): T = record(live).also { action() }.let { await(it).first() }
}
