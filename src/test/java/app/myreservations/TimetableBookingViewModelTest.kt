/*
 * Drives the timetable view model against a booking server, with tomorrow's classes listed and the
 * hub connected, and checks what each refused booking leaves behind. A refusal gives a false
 * BookingResult and leaves the server slot's booking state unchanged; a full class instead returns
 * a hub error code. The favourites-only flag and the search both narrow filteredSchedules, and
 * removing a favourite over the server clears that flag in schedules. Every test starts from
 * timetable(), whose waits must run in order so the list, the hub and the comments are all ready
 * before a booking is tried.
 */
package app.myreservations

import app.booking.BookingServerTest
import booking.signalr.HubClient
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.Schedule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The timetable's refusals (no hub, no seat, a full class), favourites and search (its screen test books, cancels and waits). */
@RunWith(RobolectricTestRunner::class)
class TimetableBookingViewModelTest : BookingServerTest() {
    /**
     * Tomorrow as an ISO date string, computed from the clock for each test instance, so the
     * listed day is always in the future.
     */
    private val tomorrow = LocalDate.now().plusDays(1).toString()

    /** The view model with tomorrow's classes listed and the hub connected. */
    private fun timetable(): TimetableBookingViewModel {
        val vm = get<TimetableBookingViewModel>()
        vm.requestBookingDataList(tomorrow, null)
        waitFor { vm.filteredSchedules.value != null }
        waitForHub()
        // Waiting for the comments last keeps a test from starting before they have loaded.
        waitFor { vm.comments.isNotEmpty() }
        return vm
    }

    /**
     * Picks the listed schedule for day 1 and the given slot; single fails the test if no entry or
     * more than one matches, and the cast fails if the list holds anything but Schedule.
     */
    private fun TimetableBookingViewModel.listed(slot: Int) =
        filteredSchedules.value!!.map { it as Schedule }.single { it.id == scheduleId(1, slot) }

    @Test
    fun withoutTheHubNothingIsBooked() {
        val vm = timetable()
        // The hub is disconnected after the list is shown, so the booking has no hub to go
        // through.
        HubClient.instance!!.disconnect()
        assertEquals(BookingResult(false), await(vm.bookingResult) { vm.reserveActivity(vm.listed(3), null, false) })
        // The server slot still reports booking state 1, so the refusal left it untouched.
        assertEquals(1, schedule(1, 3).bookingState)
    }

    @Test
    fun aNumberedSeatMustBeChosenFirst() {
        val vm = timetable()
        // Slot 1 is booked with null as the seat, and the view model refuses it.
        assertEquals(BookingResult(false), await(vm.bookingResult) { vm.reserveActivity(vm.listed(1), null, false) })
        assertEquals(1, schedule(1, 1).bookingState)
    }

    @Test
    fun aFullClassIsRefusedOverTheHub() {
        val vm = timetable()
        val result = await(vm.bookingResult) { vm.reserveActivity(vm.listed(2), null, false) }!!
        // Compared as one pair, so a failure shows both the membership flag and the hub's error
        // code.
        assertEquals(false to 1101, result.isMember to result.exception!!.code)
    }

    @Test
    fun favouritesOnlyAndSearchFilterTheDay() {
        val vm = timetable()
        assertTrue(vm.listed(2).favorite)
        vm.favoritesOnly = true
        // With favoritesOnly set, filterActivities keeps only the favourite classes, here just
        // Yoga.
        assertEquals(listOf("Yoga"), await(vm.filteredSchedules) { vm.filterActivities() }!!.map { (it as Schedule).activity.name })

        val update = await(vm.favoriteUpdateResult) { vm.deleteFavoriteActivity(2) }!!
        assertTrue(update.result)
        assertFalse(vm.schedules.single { it.activity.id == 2 }.favorite)

        vm.favoritesOnly = false
        val found = await(vm.filteredSchedules) { vm.searchActivities("relajacion") }!!   // accents don't matter
        assertEquals(listOf("Relajación"), found.map { (it as Schedule).activity.name })
    }
}
