package qr.viewmodel

import app.booking.BookingServerTest
import app.booking.bookingTestModules
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Reading a machine's QR code checks the member in; a code without "l=...&x" is refused before any call. */
@RunWith(RobolectricTestRunner::class)
class ReadQrViewModelTest : BookingServerTest() {
    override val bookingModules get() = bookingTestModules

    private fun read(text: String): Boolean? {
        val vm = get<ReadQrViewModel>()
        val results = mutableListOf<Boolean?>()
        vm.qrResult.observeForever { results.add(it) }
        vm.sendQrLifefitness(text)
        waitFor { results.isNotEmpty() }
        return results.single()
    }

    @Test
    fun aMachineCodeChecksTheMemberIn() {
        logIn()
        assertEquals(true, read("https://qr.example.com/checkin?l=LF1234&x=7"))
    }

    @Test
    fun textWithoutTheCodeIsRefused() {
        logIn()
        assertEquals(false, read("https://qr.example.com/checkin?x=7"))
    }
}
