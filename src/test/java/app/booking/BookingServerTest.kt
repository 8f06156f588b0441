/*
 * Base for the booking screen tests. After each test it disconnects and clears the process-wide
 * hub client, so the next test connects to its own server. It also turns a day offset and a slot
 * into the server's schedule id: (epoch day + offset) * 10 + slot. For example, epoch day 20000,
 * offset 1 and slot 2 give 200012. schedule() reads that id back from the member's calendar.
 */
package app.booking

import app.ScreenTest
import app.result.Result
import booking.signalr.HubClient
import com.microsoft.signalr.HubConnectionState
import kotlinx.coroutines.runBlocking
import org.junit.After
import java.time.LocalDate

/** ScreenTest with stubs/server's timetable at hand, and the booking hub's client let go after each test. */
abstract class BookingServerTest : ScreenTest() {
    @After
    fun dropHub() {
        // the hub client is one per process; each test's server is a new one
        HubClient.instance?.disconnect()
        HubClient.instance = null
    }

    /** Waits until the shared hub client is connected. */
    protected fun waitForHub() = waitFor { HubClient.instance?.connection?.connectionState == HubConnectionState.CONNECTED }

    /** The server's schedule id of a day (relative to today) and a slot of its timetable. */
    protected fun scheduleId(daysFromToday: Long, slot: Int) = ((LocalDate.now().toEpochDay() + daysFromToday) * 10 + slot).toInt()

    /** The schedule of that day and slot, as the booking calendar lists it for the member. */
    protected fun schedule(daysFromToday: Long, slot: Int) = runBlocking {
        // Only the first calendar day is read. A failed call throws on the cast, and a missing id
        // throws in single().
        val day = LocalDate.now().plusDays(daysFromToday).toString()
        (get<CalendarAppRepository>().getCalendarApp(day) as Result.Success).value.calendar[0].schedules
    }.single { it.id == scheduleId(daysFromToday, slot) }
}
