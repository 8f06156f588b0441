package center.viewmodel

import app.diary.viewmodel.MemberSession
import com.zalnerix.common.entities.api.TypeContact
import di.AppModules
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.di6.appModule as virtualClassesModule

/** The centre tab: its options, how to reach it and its external apps, through di/AppModules and stubs/server. */
@RunWith(RobolectricTestRunner::class)
class MainCenterViewModelTest : MemberSession(AppModules.appModule, virtualClassesModule) {

    @Test
    fun optionsAndContactsOfTheMembersCentreArrive() {
        login()
        val centre = koin<MainCenterViewModel>()
        centre.requestCenterOptions()
        centre.requestCenterContact()
        waitFor { centre.virtualClassesEvent.value == true }
        assertEquals(listOf(3, 1, 2), centre.optionsMenu.value!!.highlightMenuOptions.map { it.idOption })
        assertEquals(listOf(5, 8, 9, 16, -1), centre.optionsMenu.value!!.secondaryMenuOptions.map { it.idOption })
        assertEquals(TypeContact.values().take(6), centre.centerContacts.value!!.map { it.type })
        assertEquals("Centro Miraflores", centre.centerContacts.value!![1].name)
        assertEquals(false, centre.virtualClassesEmpty)
    }

    @Test
    fun anExternalAppOpensAndAnUnknownOneShowsTheServersMessage() {
        login()
        val centre = koin<MainCenterViewModel>()
        centre.requestExternalApp("loyalty")
        waitFor { centre.externalAppEvent.value != null }
        assertEquals("org.example.loyalty", centre.externalAppEvent.value!!.packageAndroid)
        centre.requestExternalApp("golf")
        waitFor { centre.errorMessage.value != null }
        assertEquals("Aplicación no disponible", centre.errorMessage.value)
    }

    @Test
    fun withoutASessionTheCentreStillReportsLoaded() {
        val centre = koin<MainCenterViewModel>()
        centre.requestCenterOptions()
        centre.requestCenterContact()
        waitFor { centre.virtualClassesEvent.value == true }
        assertTrue(centre.optionsMenu.value == null && centre.centerContacts.value == null)
        assertTrue(centre.virtualClassesEmpty)
    }
}
