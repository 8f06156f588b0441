/*
 * Drives the timetable activity under Robolectric against the booking server and hub, covering
 * booking, cancelling, seat picking, the waiting list and online classes. Each test books its
 * setup data through the repository, then opens the screen with openTimetable. That call also
 * fills the activity and controller fields every other helper relies on. Taps go through row() and
 * dialog(). Results are checked twice: on the server through schedule() or a repository, and in
 * the fragment's adapter through shown(). Every wait goes through waitFor, because loading and hub
 * updates arrive asynchronously.
 */
package app.booking

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.GridView
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import app.adapters.multi.ResultScreenFragment
import app.booking.reservations.MyReservationsFragment
import app.booking.reservations.TimetableBookingFragment
import app.result.Result
import app.schedule.WaitingListOptionsDialog
import app.ui.booking.ReservationPlaceView
import com.zalnerix.calendaritem.ItemDaySelector
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.timetablebooking.ui.activities.TimetableBookingActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** The timetable over the booking hub: booking, cancelling, numbered seats, the waiting list, online access. */
@RunWith(RobolectricTestRunner::class)
class TimetableBookingScreenTest : BookingServerTest() {
    /**
     * Set only by openTimetable. fragments(), dialog() and confirm() throw an
     * uninitialized-property error if it has not run.
     */
    private lateinit var activity: TimetableBookingActivity
    /**
     * Kept so the online test can stop the timetable while the web view is open and restart it
     * afterwards.
     */
    private lateinit var screen: ActivityController<TimetableBookingActivity>

    /**
     * all() is given the activity's fragment manager, and the tests search its result for the
     * timetable, the reservations and dialogs.
     */
    private fun fragments() = all(activity.supportFragmentManager)

    /** Opens the screen as nav_to_timetable_booking does (no action: an empty extras bundle); today's list, hub connected. */
    private fun openTimetable(): TimetableBookingFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), TimetableBookingActivity::class.java).putExtras(Bundle())
        screen = Robolectric.buildActivity(TimetableBookingActivity::class.java, intent).setup()
        activity = screen.get()
        // The list has loaded once filteredSchedules is non-null. Waiting for the adapter next
        // lets row() find a bound RecyclerView. Waiting for the hub last means server pushes reach
        // the screen before any tap.
        waitFor { fragments().any { it is TimetableBookingFragment && it.viewModel.filteredSchedules.value != null } }
        val timetable = fragments().first { it is TimetableBookingFragment } as TimetableBookingFragment
        waitFor { timetable.requireView().findViewById<RecyclerView>(R.id.rv_timetable_booking_list).adapter != null }
        waitForHub()
        return timetable
    }

    /**
     * Books [id] straight through the repository before the screen loads, so the first list
     * already shows the booking.
     */
    private fun bookBeforehand(id: Int) = runBlocking { GlobalContext.get().get<BookActivityRepository>().bookActivity(id, null, null, true) }

    /** Lays the list out tall enough for every row and gives the row of schedule [id] (row 0 is the header). */
    private fun TimetableBookingFragment.row(id: Int): View {
        val list = requireView().findViewById<RecyclerView>(R.id.rv_timetable_booking_list)
        // An exact height of 30000 pixels makes the RecyclerView lay out every row at once, so any
        // position has a view holder. A normal height binds only the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 30000)
        // Any negative id picks the header with the week strip. An id the adapter lacks gives
        // index -1, no view holder, and a NullPointerException from !!.
        return list.findViewHolderForAdapterPosition(if (id < 0) 0 else adapter.items.indexOfFirst { it is Schedule && it.id == id })!!.itemView
    }

    /**
     * Reads the schedule the adapter currently shows, not the server's copy. single() fails if the
     * id is absent or listed twice.
     */
    private fun TimetableBookingFragment.shown(id: Int) = adapter.items.filterIsInstance<Schedule>().single { it.id == id }

    private inline fun <reified T : DialogFragment> dialog(): T {
        // Waiting for isResumed rather than just being added makes sure the dialog's view exists
        // before its buttons are looked up.
        waitFor { fragments().any { it is T && it.isResumed } }
        return fragments().first { it is T && it.isResumed } as T
    }

    /** The confirmation page's first button ("yes" / "confirm"). */
    private fun confirm() = dialog<ResultScreenFragment>().requireView().findViewById<Button>(R.id.item_button_text_button).performClick()

    @Test
    fun aBookedClassIsTakenAndInMyReservations() {
        bookBeforehand(scheduleId(1, 0))                 // tomorrow's first class: my reservations hold two days
        val timetable = openTimetable()
        // today's last class (23:58-23:59), free and without numbered seats: at any hour it has not ended,
        // and my reservations keep only today's classes that have not ended
        val schedule = timetable.shown(scheduleId(0, 5))
        assertTrue("a free class is listed", schedule.bookingState == 1 && !schedule.bookingInfo.isNumberedSeat)
        timetable.row(schedule.id).performClick()        // the row opens
        // row() is called again after the expanding click, so the lookup sees the expanded layout
        // that holds the action button.
        timetable.row(schedule.id).findViewById<Button>(R.id.btn_booking_detail_action).performClick() // "book"
        val calendar = GlobalContext.get().get<CalendarAppRepository>()
        // The server is polled until it returns this schedule with state 3, the same value the
        // timetable is then expected to show.
        waitFor {
            val day = runBlocking { calendar.getCalendarApp(timetable.viewModel.date) }
            day is Result.Success && day.value.calendar[0].schedules.single { it.id == schedule.id }.bookingState == 3
        }
        // the timetable shows it booked, and my reservations list it
        waitFor { timetable.viewModel.filteredSchedules.value!!.filterIsInstance<Schedule>().single { it.id == schedule.id }.bookingState == 3 }
        activity.findViewById<TabLayout>(R.id.tab_layout_timetable_booking).getTabAt(1)!!.select() // the user taps "my reservations"
        waitFor { fragments().any { it is MyReservationsFragment && it.isResumed } }
        val reservations = fragments().first { it is MyReservationsFragment } as MyReservationsFragment
        // reservationsByDate pairs each day with its schedules. The wait ends once the booked id
        // appears under any day.
        waitFor { reservations.viewModel.reservationsByDate.any { day -> day.second.any { it.id == schedule.id } } }
        // today's and tomorrow's days both show on a phone's screen: each day is as tall as its rows
        val days = reservations.requireView().findViewById<RecyclerView>(R.id.rv_my_reservations)
        // Two items: today's, with the new booking, and tomorrow's, booked before the screen
        // opened.
        waitFor { days.adapter?.itemCount == 2 }
        // At 1920 pixels, a phone's height, position 1 gets a view holder only if the first day's
        // block leaves room below it.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        days.layout(0, 0, 1080, 1920)
        assertTrue(days.findViewHolderForAdapterPosition(1) != null)
        // The timetable must still show the booking after the switch to the other tab.
        assertEquals(3, timetable.viewModel.filteredSchedules.value!!.filterIsInstance<Schedule>().single { it.id == schedule.id }.bookingState)
    }

    @Test
    fun aCancelledBookingFreesItsPlace() {
        val relax = scheduleId(0, 5)                     // today's last class, booked before the screen opens
        bookBeforehand(relax)
        val timetable = openTimetable()
        timetable.row(relax).performClick()              // the row opens
        timetable.row(relax).findViewById<Button>(R.id.btn_booking_detail_action).performClick() // "cancel booking"
        // Here the confirmation page's first button accepts the cancellation.
        confirm()
        waitFor { schedule(0, 5).bookingState == 1 }
        // With the only booking gone, the server counts no places taken.
        assertEquals(0, schedule(0, 5).bookingInfo.bookedPlaces)
        waitFor { timetable.shown(relax).bookingState == 1 }
        // The expected text is built from the capacityAssistant the list shows, so the check
        // follows whatever capacity the server sends.
        val places = activity.getString(R.string.txt_remaining_places, timetable.shown(relax).capacityAssistant)
        assertEquals(places, timetable.row(relax).findViewById<TextView>(R.id.tv_booking_detail_action).text.toString())
    }

    @Test
    fun aSeatClassIsBookedOnTheSeatPicked() {
        val timetable = openTimetable()
        val spinning = scheduleId(0, 1)                  // numbered seats, three a row
        timetable.row(spinning).performClick()           // the row asks for its seats first
        // Expanding a numbered-seat row fetches its places. The selector is checked only once the
        // shown schedule has them.
        waitFor { timetable.shown(spinning).places != null }
        val row = timetable.row(spinning)
        val book = row.findViewById<Button>(R.id.btn_booking_detail_action)
        val seats = row.findViewById<GridView>(R.id.gridview_booking_detail_place_selector)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility)
        assertFalse("no seat picked yet", book.isEnabled)
        (seats.getChildAt(1) as ReservationPlaceView).label.performClick() // seat 2
        assertTrue(book.isEnabled)
        book.performClick()
        // The server returns places as rows of seats, so [0][1] is the second seat of the first
        // row, the one picked. The wait ends when its state becomes 2.
        waitFor { runBlocking { GlobalContext.get().get<BookingPlacesRepository>().getBookingPlaces(spinning) }.let { it is Result.Success && it.value[0][1].state == 2 } }
        assertEquals(3, schedule(0, 1).bookingState)
        val done = dialog<ResultScreenFragment>()        // congratulations, with the add-to-calendar offer
        // resultData carries the dialog's title, which must be the congratulations string.
        assertEquals(activity.getString(R.string.txt_congratulations), done.resultData!!.title)
        waitFor { timetable.shown(spinning).bookingState == 3 }
    }

    @Test
    fun aFullClassIsJoinedAndLeftOnItsWaitingList() {
        val timetable = openTimetable()
        // ISO text of tomorrow, compared with each day selector's assigned date string.
        val tomorrow = LocalDate.now().plusDays(1).toString()
        val yoga = scheduleId(1, 2)                      // tomorrow's yoga is full
        // the user taps tomorrow in the week strip (the next week's first, after the arrow, when today ends a week)
        fun day() = listOf(R.id.itemDay1, R.id.itemDay2, R.id.itemDay3, R.id.itemDay4, R.id.itemDay5, R.id.itemDay6, R.id.itemDay7)
            .map { timetable.row(-1).findViewById<ItemDaySelector>(it) }.firstOrNull { it.getDateAssignedString() == tomorrow }
        if (day() == null) {
            timetable.row(-1).findViewById<View>(R.id.iv_right_arrow).performClick()
            // An id divided by 10 gives its epoch day. A listed id whose day is past yoga's
            // therefore proves the next week has loaded. For example, yoga 200012 gives day 20001,
            // and a schedule 200020 gives day 20002.
            waitFor { timetable.viewModel.filteredSchedules.value!!.any { it is Schedule && it.id / 10 > yoga / 10 } }
        }
        // day() is evaluated again, so the selector comes from the strip now on screen.
        day()!!.performClick()
        // The adapter, and not only the view model, must list yoga before row() can find its row.
        waitFor { timetable.adapter.items.any { it is Schedule && it.id == yoga } }
        // 14 is the state the server gives this full class. Joining moves it to 15, and leaving
        // brings back 14.
        assertEquals(14, timetable.shown(yoga).bookingState)
        timetable.row(yoga).performClick()
        timetable.row(yoga).findViewById<Button>(R.id.btn_booking_detail_action).performClick() // "join the waiting list"
        val options = dialog<WaitingListOptionsDialog>().requireView()
        // The automatic-booking option is chosen before the accept button closes the dialog.
        options.findViewById<RadioButton>(R.id.btn_waiting_option_automatic_booking).performClick()
        options.findViewById<Button>(R.id.btn_waiting_option_accept_and_continue).performClick()
        waitFor { schedule(1, 2).bookingState == 15 }
        waitFor { timetable.shown(yoga).bookingState == 15 } // the list is reloaded
        timetable.row(yoga).performClick()
        timetable.row(yoga).findViewById<Button>(R.id.btn_booking_detail_action).performClick() // "leave the waiting list"
        // Here the first button accepts leaving the waiting list.
        confirm()
        waitFor { schedule(1, 2).bookingState == 14 }
        waitFor { timetable.shown(yoga).bookingState == 14 }
    }

    @Test
    fun anOnlineClassOpensItsStreamInTheWebViewAndTheListShowsOnComingBack() {
        val online = scheduleId(0, 6)                    // today's online class, open all day, booked beforehand
        bookBeforehand(online)
        val timetable = openTimetable()
        // The stream URL is read before leaving the screen, to compare with what the web view
        // loads.
        val url = timetable.shown(online).bookingInfo.urlStreaming
        // 12 is the state the test expects for this booked class that is open now.
        assertEquals(12, timetable.shown(online).bookingState)
        timetable.row(online).performClick()
        timetable.row(online).findViewById<Button>(R.id.btn_booking_detail_action).performClick() // "enter the class"
        // peekNextStartedActivity only looks at the intent. nextStartedActivity below then takes
        // it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        // Pausing and stopping the timetable mirrors it going to the background while the web view
        // is in front.
        screen.pause().stop()
        // The web view activity is built from the very intent the timetable started, so its extras
        // are the ones under test.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, opened).setup().get()
        // Robolectric's WebView shadow records the last URL loaded.
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        web.findViewById<View>(R.id.btn_close_webview).performClick()
        assertTrue(web.isFinishing)
        screen.restart().start().resume().visible()      // back on the timetable: its list still shows the class
        // isShown needs the row and all its parents visible, so this fails if the list was hidden
        // or emptied on resume.
        waitFor { timetable.row(online).isShown }
    }
}
