/*
 * Starts the stub server, gives the active network an internet capability and launches
 * MainActivity with the launcher intent. For up to five seconds it then idles the main looper and
 * saves a PNG of the window each time the navigation controller reaches a destination it has not
 * reached before. Koin and the server are stopped at the end.
 */
package com.Zaltalin.TgApp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.proyecto.sportlifeperu.R
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/**
 * The start command (README): stubs/server, then the app as the launcher starts it (App, MainActivity), saving a PNG of
 * each screen it shows under target/screens/. Not a test: surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun run() {
        val server = StubServer(StubServer.PORT).start()
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Marks the active network's capabilities with NET_CAPABILITY_INTERNET, so connectivity
        // checks on it report internet access.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val shown = mutableListOf<Int>()
        val end = System.currentTimeMillis() + 5_000
        // Besides the five-second limit, the loop ends early once the activity is finishing.
        while (System.currentTimeMillis() < end && !activity.isFinishing) {
            shadowOf(Looper.getMainLooper()).idle()
            // Until the graph is set there is no destination, and continue skips the sleep, so the
            // looper is idled again at once.
            val destination = host.navController.currentDestination ?: continue
            if (destination.id !in shown) {
                shown += destination.id
                val view = activity.window.decorView
                // createBitmap needs a positive width and height, so the decor view must already
                // have been laid out by setup().
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                // Files are numbered in the order destinations were first seen; the second new
                // destination, for example, gives 2-<entry name>.png.
                val file = File("target/screens/${shown.size}-${app.resources.getResourceEntryName(destination.id)}.png")
                file.parentFile!!.mkdirs()
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("screen: $file")
            }
            Thread.sleep(50)
        }
        stopKoin()
        server.stop()
    }
}
