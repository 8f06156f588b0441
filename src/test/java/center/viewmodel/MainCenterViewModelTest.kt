/*
 * Tests MainCenterViewModel: an external app is found by its key, an unknown key shows the
 * server's message, and with no one logged in the centre still reports itself as loaded.
 */
package center.viewmodel

import app.OnlineTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The centre tab: its external apps, and without a session (the diary's screen test opens the centre's options). */
@RunWith(RobolectricTestRunner::class)
class MainCenterViewModelTest : OnlineTest() {

    @Test
    fun anExternalAppOpensAndAnUnknownOneShowsTheServersMessage() {
        logIn()
        val centre = get<MainCenterViewModel>()
        // "loyalty" is a known key; "golf" below is not, and it sets errorMessage instead of
        // externalAppEvent.
        centre.requestExternalApp("loyalty")
        waitFor { centre.externalAppEvent.value != null }
        assertEquals("org.example.loyalty", centre.externalAppEvent.value!!.packageAndroid)
        centre.requestExternalApp("golf")
        waitFor { centre.errorMessage.value != null }
        assertEquals("Aplicación no disponible", centre.errorMessage.value)
    }

    @Test
    fun withoutASessionTheCentreStillReportsLoaded() {
        val centre = get<MainCenterViewModel>()
        centre.requestCenterOptions()
        centre.requestCenterContact()
        // With no session, virtualClassesEvent still reaches true while the options and contacts
        // stay null.
        waitFor { centre.virtualClassesEvent.value == true }
        assertTrue(centre.optionsMenu.value == null && centre.centerContacts.value == null)
        assertTrue(centre.virtualClassesEmpty)
    }
}
