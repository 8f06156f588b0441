package app.myreservations

import app.booking.BookingServerTest
import app.booking.WaitingListRepository.WaitingListType
import booking.signalr.HubClient
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import com.zalnerix.common.entities.api.booking.Schedule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The timetable: a day's classes, booking and cancelling through the hub, the waiting list, favourites and search. */
@RunWith(RobolectricTestRunner::class)
class TimetableBookingViewModelTest : BookingServerTest() {
    override val bookingModules get() = app.booking.bookingTestModules

    private val tomorrow = LocalDate.now().plusDays(1).toString()

    /** The view model with tomorrow's classes listed and the hub connected. */
    private fun timetable(): TimetableBookingViewModel {
        val vm = get<TimetableBookingViewModel>()
        vm.requestBookingDataList(tomorrow, null)
        waitFor { vm.filteredSchedules.value != null }
        waitForHub()
        waitFor { vm.comments.isNotEmpty() }
        return vm
    }

    private fun TimetableBookingViewModel.listed(slot: Int) =
        filteredSchedules.value!!.map { it as Schedule }.single { it.id == scheduleId(1, slot) }

    private fun <T> TimetableBookingViewModel.next(event: app.tasks.SingleLiveEvent<T>, action: TimetableBookingViewModel.() -> Unit): T? {
        val values = mutableListOf<T?>()
        event.observeForever { values.add(it) }
        values.clear()                                                   // the value it held before
        action()
        waitFor { values.isNotEmpty() }
        return values.first()
    }

    @Test
    fun aBookingIsConfirmedOverTheHubAndTheSeatShowsAsMine() {
        logIn()
        val vm = timetable()
        val result = vm.next(vm.bookingResult) { reserveActivity(listed(1), 4, false) }!!
        assertTrue(result.isMember)
        assertEquals(3, result.schedule!!.bookingState)
        assertEquals(PlaceReservationState.YOUR_PLACE, result.schedule!!.places!![3].state)
    }

    @Test
    fun withoutTheHubNothingIsBooked() {
        logIn()
        val vm = timetable()
        HubClient.instance!!.disconnect()
        assertEquals(BookingResult(false), vm.next(vm.bookingResult) { reserveActivity(listed(3), null, false) })
        assertEquals(1, schedule(1, 3).bookingState)
    }

    @Test
    fun aNumberedSeatMustBeChosenFirst() {
        logIn()
        val vm = timetable()
        assertEquals(BookingResult(false), vm.next(vm.bookingResult) { reserveActivity(listed(1), null, false) })
        assertEquals(1, schedule(1, 1).bookingState)
    }

    @Test
    fun aFullClassIsRefusedOverTheHub() {
        logIn()
        val vm = timetable()
        val result = vm.next(vm.bookingResult) { reserveActivity(listed(2), null, false) }!!
        assertEquals(false to 1101, result.isMember to result.exception!!.code)
    }

    @Test
    fun aCancellationIsConfirmedOverTheHub() {
        logIn()
        val vm = timetable()
        vm.next(vm.bookingResult) { reserveActivity(listed(3), null, false) }
        val result = vm.next(vm.bookingResult) { cancelBooking(listed(3)) }!!
        assertEquals(1, result.schedule!!.bookingState)
        assertEquals(1, schedule(1, 3).bookingState)
    }

    @Test
    fun theWaitingListIsJoinedAndLeft() {
        logIn()
        val vm = timetable()
        assertEquals(true to "", vm.next(vm.cancelResult) { addToWaitingList(WaitingListType.AUTOMATIC, listed(2)) })
        assertEquals(15, schedule(1, 2).bookingState)
        assertEquals(true to "", vm.next(vm.cancelResult) { cancelToWaitingList(listed(2)) })
        val refused = vm.next(vm.cancelResult) { addToWaitingList(WaitingListType.NOTIFICATION, listed(3)) }!!
        assertEquals(false, refused.first)
        assertTrue(refused.second.isNotEmpty())                          // 1030: the server's message is shown
    }

    @Test
    fun favouritesOnlyAndSearchFilterTheDay() {
        logIn()
        val vm = timetable()
        assertTrue(vm.listed(2).favorite)
        vm.favoritesOnly = true
        assertEquals(listOf("Yoga"), vm.next(vm.filteredSchedules) { filterActivities() }!!.map { (it as Schedule).activity.name })

        val update = vm.next(vm.favoriteUpdateResult) { deleteFavoriteActivity(2) }!!
        assertTrue(update.result)
        assertFalse(vm.schedules.single { it.activity.id == 2 }.favorite)

        vm.favoritesOnly = false
        val found = vm.next(vm.filteredSchedules) { searchActivities("relajacion") }!!   // accents don't matter
        assertEquals(listOf("Relajación"), found.map { (it as Schedule).activity.name })
    }
}
