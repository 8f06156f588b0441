/*
 * Exercises the QR reader tab. Before each test, the helper logs in to an account whose centre
 * reads machine codes, fakes a camera and its permission, opens QrActivity, switches to the second
 * tab and keeps the resumed reader fragment. scan hands a decoded string straight to the reader's
 * listener without any camera frame. checkIns reads the stub server's recorded check-ins by
 * reflection, so each test can set the dialog the reader shows against what the server stored.
 */
package com.zalnerix.qr

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PointF
import android.view.View
import app.OnlineTest
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.qr.ui.QrActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import qr.ReadQrFragment
import stubs.server.StubServer

/** A machine's QR code read on the "Read QR" tab checks the member in; a malformed one is refused. */
@RunWith(RobolectricTestRunner::class)
class ReadQrScreenTest : OnlineTest() {
    /**
     * Set in openTheReader; scan reads it, so the Before method must run first.
     */
    private lateinit var reader: ReadQrFragment

    @Before
    fun openTheReader() {
        // Luis's account at the San Isidro centre, which reads its machines' QR codes, logged in through the app's login
        logIn("luis@example.com", "pass4567", 1)
        val app = RuntimeEnvironment.getApplication()
        // The camera feature and the permission are both set before the activity is built, so the
        // reader finds a usable camera the first time it checks.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true) // a phone with a camera
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA) // that the member let the app use
        // nav_to_qr has no arguments: ActivityNavigator starts a plain intent.
        val activity = Robolectric.buildActivity(QrActivity::class.java, Intent(app, QrActivity::class.java)).setup().get()
        val tab = activity.findViewById<TabLayout>(R.id.tabs_qr).getTabAt(1)!!
        // The read tab must be visible for this account. Asserting this first separates a hidden
        // tab from a click that did nothing.
        assertEquals(View.VISIBLE, tab.view.visibility)
        tab.view.performClick()
        // Waits for a resumed reader, so that its view, where scan finds the decoder view, has
        // been created.
        waitFor { activity.supportFragmentManager.fragments.any { it is ReadQrFragment && it.isResumed } }
        reader = activity.supportFragmentManager.fragments.first { it is ReadQrFragment } as ReadQrFragment
    }

    /** Hands [text] to the reader's listener, as the library does once it has decoded a camera frame. */
    private fun scan(text: String) {
        val view = reader.requireView().findViewById<QRCodeReaderView>(R.id.qrdecoderview)
        // The listener field is private to the library view, so reflection reads the listener the
        // fragment registered; the cast fails if none was set.
        val field = QRCodeReaderView::class.java.getDeclaredField("mOnQRCodeReadListener").apply { isAccessible = true }
        (field.get(view) as QRCodeReaderView.OnQRCodeReadListener).onQRCodeRead(text, arrayOf(PointF(0f, 0f)))
    }

    /** The check-ins stubs/server holds ("member:code"). */
    private fun checkIns(): List<*> {
        // Reaches two private fields by reflection: the server's list of route areas and, in the
        // single area whose class is named BookingRoutes, its checkIns list. single throws if
        // there is no such area or more than one.
        val areas = StubServer::class.java.getDeclaredField("areas").apply { isAccessible = true }.get(server) as List<*>
        val booking = areas.single { it!!.javaClass.simpleName == "BookingRoutes" }!!
        return booking.javaClass.getDeclaredField("checkIns").apply { isAccessible = true }.get(booking) as List<*>
    }

    @Test
    fun aMachineCodeChecksTheMemberIn() {
        scan("https://qr.example.com/checkin?l=LF1234&x=7")
        waitFor { reader.childFragmentManager.findFragmentByTag("QR SUCCESS DIALOG") != null }
        // The code part of the one check-in recorded is the value of the scanned code's l
        // parameter.
        assertEquals(listOf("1003:LF1234"), checkIns())
    }

    @Test
    fun aCodeWithoutTheMachinesParameterIsRefused() {
        scan("https://qr.example.com/checkin?x=7")
        // Without the l parameter the reader shows its error dialog, and the server's check-in
        // list stays empty.
        waitFor { reader.childFragmentManager.findFragmentByTag("QR ERROR DIALOG") != null }
        assertEquals(listOf<String>(), checkIns())
    }
}
