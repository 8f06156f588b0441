package app.booking

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ScreenTest
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import app.booking.reservations.MyReservationsFragment
import app.booking.reservations.TimetableBookingFragment
import app.result.Result
import booking.signalr.HubClient
import com.microsoft.signalr.HubConnectionState
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.timetablebooking.ui.activities.TimetableBookingActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Issue 14: a class booked shows its place taken and appears in my reservations. */
@RunWith(RobolectricTestRunner::class)
class TimetableBookingScreenTest : ScreenTest() {
    @After
    fun dropHub() {
        HubClient.instance?.disconnect()
        HubClient.instance = null
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun aBookedClassIsTakenAndInMyReservations() {
        // nav_to_timetable_booking with no action: ActivityNavigator starts the activity with an (empty) extras bundle
        val intent = Intent(RuntimeEnvironment.getApplication(), TimetableBookingActivity::class.java).putExtras(Bundle())
        val activity = Robolectric.buildActivity(TimetableBookingActivity::class.java, intent).setup().get()
        waitFor { all(activity.supportFragmentManager).any { it is TimetableBookingFragment && it.viewModel.filteredSchedules.value != null } }
        val timetable = all(activity.supportFragmentManager).first { it is TimetableBookingFragment } as TimetableBookingFragment
        waitFor { HubClient.instance?.connection?.connectionState == HubConnectionState.CONNECTED }
        // a class of the day with free places and no numbered seats, as the list shows it
        val shown = timetable.viewModel.filteredSchedules.value!!
        val position = shown.indexOfFirst { it is Schedule && it.bookingState == 1 && !it.bookingInfo.isNumberedSeat }
        assertTrue("a free class is listed", position >= 0)
        val schedule = shown[position] as Schedule
        timetable.onBookingClicked(schedule, position, null) // the row's book button
        val calendar = GlobalContext.get().get<CalendarAppRepository>()
        waitFor {
            val day = runBlocking { calendar.getCalendarApp(timetable.viewModel.date) }
            day is Result.Success && day.value.calendar[0].schedules.single { it.id == schedule.id }.bookingState == 3
        }
        // the timetable shows it booked, and my reservations list it
        waitFor { timetable.viewModel.filteredSchedules.value!!.filterIsInstance<Schedule>().single { it.id == schedule.id }.bookingState == 3 }
        activity.findViewById<TabLayout>(R.id.tab_layout_timetable_booking).getTabAt(1)!!.select() // the user taps "my reservations"
        waitFor { all(activity.supportFragmentManager).any { it is MyReservationsFragment && it.isResumed } }
        val reservations = all(activity.supportFragmentManager).first { it is MyReservationsFragment } as MyReservationsFragment
        waitFor { reservations.viewModel.reservationsByDate.any { day -> day.second.any { it.id == schedule.id } } }
        assertEquals(3, timetable.viewModel.filteredSchedules.value!!.filterIsInstance<Schedule>().single { it.id == schedule.id }.bookingState)
    }
}
