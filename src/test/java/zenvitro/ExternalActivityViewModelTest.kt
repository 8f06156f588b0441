package zenvitro

import app.booking.BookingServerTest
import app.booking.bookingTestModules
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A service booked outside the app: its appointment is loaded, cancelled, and then gone. */
@RunWith(RobolectricTestRunner::class)
class ExternalActivityViewModelTest : BookingServerTest() {
    override val bookingModules get() = bookingTestModules

    @Test
    fun aServiceIsLoadedAndCancelled() {
        logIn()
        val vm = get<ExternalActivityViewModel>()
        runBlocking { LoadExternalActivityAction(vm, 501)() }
        assertEquals("Fisioterapia", vm.scheduleTask.value!!.task.name)
        assertEquals("America/Lima", vm.getTimeZone().zoneIana)

        runBlocking { CancelExternalActivityAction(vm, DiaryActivityActions.ACTIVITY_TO_WEB.id, 1001, 501)() }
        assertEquals(true, vm.loadingState.value)
        runBlocking { LoadExternalActivityAction(vm, 501)() }
        assertNull(vm.scheduleTask.value)
    }
}
