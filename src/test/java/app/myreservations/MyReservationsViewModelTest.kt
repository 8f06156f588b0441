/*
 * Tests reservations, cancelling, seats, online access, favourites and the waiting list, against
 * the schedule BookingServerTest seeds. scheduleId and schedule find a seeded class by its day
 * offset from today and its position. record collects each value a LiveData publishes into a list,
 * so it must run before the action. Bookings made with the repository, or cancels answered over
 * the hub, change each class's bookingState, which the tests read back.
 */
package app.myreservations

import app.booking.BookActivityRepository
import app.booking.BookingServerTest
import app.booking.FavoriteActivitiesRepository
import app.booking.WaitingListRepository
import app.booking.WaitingListRepository.WaitingListType
import app.result.Result
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.LocalTime

/** My reservations, online access, favourites and the waiting list, through the app's view model and repositories. */
@RunWith(RobolectricTestRunner::class)
class MyReservationsViewModelTest : BookingServerTest() {
    private fun viewModel(): MyReservationsViewModel = get()

    @Test
    fun reservationsKeepTodaysNotEndedAndLaterDaysInDateOrder() {
        runBlocking {
            // seeded: yesterday's yoga and today's first class (over at 00:01); now tomorrow's pilates and tonight's last class
            get<BookActivityRepository>().bookActivity(scheduleId(1, 3), null, null, true)
            get<BookActivityRepository>().bookActivity(scheduleId(0, 5), null, null, true)
        }
        val vm = viewModel()
        // Recording starts before the request, so the single list it publishes is caught.
        val lists = record(vm.reservationsData)
        // a class is kept through the minute it ends, so the first one is dropped from 00:02 on
        val firstOver = LocalTime.now() >= LocalTime.of(0, 2)
        runBlocking { vm.requestReservations() }
        waitFor { lists.isNotEmpty() }

        val days = lists.single()!!
        // Days are ISO date strings, today then tomorrow. Yesterday's booking gives no day.
        assertEquals(listOf(LocalDate.now().toString(), LocalDate.now().plusDays(1).toString()), days.map { it.first })
        // For example, at 00:01 firstOver is false and today's ids are the first and last classes.
        // At 09:00 only the last class is left.
        val today = listOf(scheduleId(0, 0)).filterNot { firstOver } + scheduleId(0, 5)
        assertEquals(listOf(today, listOf(scheduleId(1, 3))), days.map { day -> day.second.map { it.id } })
    }

    @Test
    fun cancellingGoesThroughTheHubAndFreesThePlace() {
        runBlocking { get<BookActivityRepository>().bookActivity(scheduleId(1, 3), null, null, true) }
        // After booking, tomorrow's pilates is in state 3.
        assertEquals(3, schedule(1, 3).bookingState)
        val vm = viewModel()
        val results = record(vm.bookingResult)
        // The cancel result comes back over the hub, so the hub and its connection id must exist
        // before cancelling.
        waitForHub()
        waitFor { vm.connectionId.isNotEmpty() }

        runBlocking { vm.cancelBooking(schedule(1, 3)) }
        waitFor { results.isNotEmpty() }

        assertEquals(BookingResult(true), results.single())
        // The cancel returns the class to state 1.
        assertEquals(1, schedule(1, 3).bookingState)
    }

    @Test
    fun aNumberedSeatMustBeChosenAndAFullClassRefuses() {
        val vm = viewModel()
        val results = record(vm.bookingResult)
        waitForHub()
        val book = get<BookActivityRepository>()
        // The class with numbered seats fails in the call itself. The full class's call succeeds,
        // and its refusal arrives later on the hub as code 1101.
        assertTrue(runBlocking { book.bookActivity(scheduleId(1, 1), null, null, true) } is Result.Failure)
        assertTrue(runBlocking { book.bookActivity(scheduleId(1, 2), null, null, true) } is Result.Success)
        waitFor { results.isNotEmpty() }

        assertEquals(1101, results.single()!!.exception!!.code)             // tomorrow's yoga is full
        // Neither booking went through: the full class keeps 14 and the other keeps 1.
        assertEquals(14, schedule(1, 2).bookingState)
        assertEquals(1, schedule(1, 1).bookingState)
    }

    @Test
    fun cancellingAClassNotBookedFailsAtOnce() {
        val vm = viewModel()
        val results = record(vm.bookingResult)
        // Class (2, 1) was never booked, so false is published without any hub connection.
        runBlocking { vm.cancelBooking(schedule(2, 1)) }
        waitFor { results.isNotEmpty() }
        assertEquals(BookingResult(false), results.single())
    }

    @Test
    fun onlineAccessOpensAsksForCreditsOrIsRefused() {
        val vm = viewModel()
        val answers = record(vm.validateAccessResult)
        // In order: a class with streaming opens with 200 and its URL, one that asks for credits
        // answers 7033, and one without online access answers 400 with the server's message.
        runBlocking {
            vm.validateAccess(schedule(0, 3))
            vm.validateAccess(schedule(0, 4))
            vm.validateAccess(schedule(0, 2))
        }
        waitFor { answers.size == 3 }
        assertEquals(ValidateAccessInfo(200, schedule(0, 3).bookingInfo.urlStreaming), answers[0])
        assertEquals(ValidateAccessInfo(7033), answers[1])
        assertEquals(ValidateAccessInfo(400, null, "Esta clase no tiene acceso online"), answers[2])
    }

    @Test
    fun favouritesAreRemovedAndAddedOnTheServer() {
        val vm = viewModel()
        val updates = record(vm.favoriteActivitiesUpdate)
        runBlocking {
            // Deleting the same favourite twice publishes two updates that differ only in their
            // second field, so a repeated delete is still reported.
            vm.deleteFavoriteActivity(2)
            vm.deleteFavoriteActivity(2)
        }
        waitFor { updates.size == 2 }
        assertEquals(listOf(UpdateFavoriteActivity(2, false, true, false), UpdateFavoriteActivity(2, false, false, false)), updates)
        assertTrue(runBlocking { (get<FavoriteActivitiesRepository>().getFavoriteActivities() as Result.Success).value }.isEmpty())

        // Assigning activity 1 makes it the only favourite.
        runBlocking { vm.assignFavoriteActivity(1) }
        waitFor { updates.size == 3 }
        assertEquals(UpdateFavoriteActivity(1, true, true, false), updates[2])
        assertEquals(listOf(1), runBlocking { (get<FavoriteActivitiesRepository>().getFavoriteActivities() as Result.Success).value }.map { it.idActivity })
    }

    @Test
    fun aFullClassTakesTheWaitingListAndOnlyAFullOne() = runBlocking {
        val waitingList = get<WaitingListRepository>()
        assertEquals(14, schedule(1, 2).bookingState)                 // tomorrow's yoga is full

        // Joining the full class's waiting list raises its state from 14 to 15, and cancelling
        // brings it back to 14.
        assertEquals(Result.Success(Unit), waitingList.addToWaitingList(WaitingListType.NOTIFICATION, scheduleId(1, 2)))
        assertEquals(15, schedule(1, 2).bookingState)
        assertEquals(Result.Success(Unit), waitingList.cancelToWaitingList(scheduleId(1, 2)))
        assertEquals(14, schedule(1, 2).bookingState)

        // A class that is not full refuses the waiting list with error 1030, and cancelling there
        // fails too.
        val refused = waitingList.addToWaitingList(WaitingListType.AUTOMATIC, scheduleId(1, 3)) as Result.Failure
        assertEquals(1030, (refused.error as ErrorData).code)
        assertTrue(waitingList.cancelToWaitingList(scheduleId(1, 3)) is Result.Failure)
    }
}
