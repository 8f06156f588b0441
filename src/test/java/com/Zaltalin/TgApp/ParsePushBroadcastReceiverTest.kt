/*
 * Sends a Parse push broadcast with a JSON payload to the app's own package and runs the main
 * looper so the receiver posts its notification. It then opens that notification's content intent
 * in MainActivity and checks that the push flag, the alert body and idPush land in
 * NotificationPushPreferences.
 */
package com.Zaltalin.TgApp

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.OnlineTest
import app.prefs.NotificationPushPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A Parse push as the manifest's receiver gets it, through its notification to MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ParsePushBroadcastReceiverTest : OnlineTest() {
    @Test
    fun aPushOfType1ReachesMainActivitysExtras() {
        val app = RuntimeEnvironment.getApplication()
        val push = """{"alert":{"title":"Centro","body":"Mañana cerramos a las 20:00"},"data":{"idPush":77,"type":1}}"""
        app.sendBroadcast(Intent("com.parse.push.intent.RECEIVE").setPackage(app.packageName).putExtra("com.parse.Data", push))
        // The broadcast is delivered on the main looper, so without idling here no notification
        // would exist yet.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test when the receiver posted no notification or more than one.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component!!.className)

        Robolectric.buildActivity(MainActivity::class.java, opened).setup()
        val preferences = NotificationPushPreferences(app)
        assertTrue(preferences.prefs.getBoolean(preferences.pushKey, false))
        assertEquals("Mañana cerramos a las 20:00", preferences.prefs.getString(preferences.messageKey, null))
        assertEquals(77, preferences.prefs.getInt(preferences.idKey, 0))
    }
}
