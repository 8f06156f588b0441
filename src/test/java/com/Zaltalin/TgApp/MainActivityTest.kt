/*
 * Starts MainActivity from the launch intent the package manager gives for the app and checks
 * where the launch screen sends each member. A fresh install settles on the login destination of
 * the main NavHostFragment. A member who is already logged in makes the activity finish once its
 * routing is done.
 */
package com.Zaltalin.TgApp

import app.OnlineTest
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.proyecto.sportlifeperu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** MainActivity, started as the launcher starts it, and the launch screen's routing of the seeded members. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : OnlineTest() {
    private fun launch(): ActivityController<MainActivity> {
        // Uses the launcher intent from the manifest, so the test also checks that MainActivity is
        // the launcher activity.
        val intent = RuntimeEnvironment.getApplication().packageManager
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Intent(intent) builds a copy of the package manager's intent before it is passed on.
        return Robolectric.buildActivity(MainActivity::class.java, Intent(intent)).setup()
    }

    @Test
    fun aNewInstallArrivesAtTheLoginScreen() {
        val activity = launch().get()
        // Runs the work queued on the main looper, so navigation settles before the destination is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        assertEquals(R.id.loginFragment, host.navController.currentDestination!!.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.et_login_username).visibility)
        // The login button starts disabled before anything is typed.
        assertFalse(activity.findViewById<View>(R.id.btn_login).isEnabled)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aMemberWithASessionIsSentHome() {
        // Ana logged in with her one account before, as the login does; the launch screen asks for her settings
        logIn()
        val activity = launch().get()
        // The finish comes only after the routing's settings request, so a single check right
        // after launch would come too soon.
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
