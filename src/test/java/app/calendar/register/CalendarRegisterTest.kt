/*
 * Registers sports and activities through RegisterActivityViewModel and checks them by reading the
 * test's fixed month back through CalendarViewModel. The month's marked days are read first, then
 * one day's logs. Edits go through the same view model and must keep the log's id while changing
 * its data.
 */
package app.calendar.register

import app.ScreenTest
import app.training.ui.CalendarType
import app.training.ui.TrainingMapItem
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.api.training.series.EditSerie
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.TimeZone

/** Registering a sport in the calendar of logs (not a class the centre lacks), editing a log, and what the month then shows. */
@RunWith(RobolectricTestRunner::class)
class CalendarRegisterTest : ScreenTest() {
    private val register by lazy { get<RegisterActivityViewModel>() }

    /**
     * UTC millis of a given day and hour in the test's month. clear() zeroes seconds and
     * milliseconds, and minutes are set to 0.
     */
    private fun march(day: Int, hour: Int) = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        clear()
        set(2026, Calendar.MARCH, day, hour, 0)
    }.timeInMillis

    /** The logs of a day of March 2026, as the calendar tab lists them. */
    private fun logsOn(day: String): List<TrainingMapItem> {
        val calendar = get<CalendarViewModel>()
        val month = await(calendar.calendarLiveData) {
            // The month is loaded from a Calendar set to the 14th at noon.
            calendar.loadWorkoutsCalendar(Calendar.getInstance().apply { timeInMillis = march(14, 12) })
        }
        // A day missing from datesWithInformation fails here, before its logs are searched.
        assertTrue(month.datesWithInformation.contains(day))
        // calendarLogs emits a pair whose second part is the day's logs.
        return await(calendar.calendarLogs) { calendar.searchCalendarLogsInDay(day) }!!.second
    }

    @Test
    fun aRegisteredSportKeepsTheSeriesDateDurationAndDistance() {
        val serie = EditSerie(datePerformed = "2026-03-20T08:00:00Z", duration = 3600, distance = 1500)
        // The serie supplies the date, duration and distance, so the log lands on the 20th with
        // both values kept.
        assertEquals(true, await(register.registerResult) { register.registerSport(Sport(22, "Natación"), serie, 0, "") })
        val log = logsOn("2026-03-20").single()
        assertEquals(CalendarType.SPORT, log.type)
        assertEquals(3600 to 1500, log.exercise!!.timeDuration to log.exercise!!.distance)
        // a class the centre doesn't offer is not registered
        assertEquals(false, await(register.registerResult) { register.registerActivity(Activity(99, "Zumba"), serie, 0, "") })
    }

    @Test
    fun anEditedLogKeepsTheNewDataAndObservation() {
        // With no serie, the log is placed by the millis given, 09:00 UTC on the 14th.
        await(register.registerResult) { register.registerActivity(Activity(12, "Yoga", durationSeconds = 3600), null, march(14, 9), "") }
        val yoga = logsOn("2026-03-14").single().exercise!!
        val serie = EditSerie(datePerformed = "2026-03-14T18:30:00Z", duration = 1200)
        // updateResult is true when the new serie and observation are accepted.
        assertEquals(true, await(register.updateResult) { register.updateActivity(yoga, serie, "Más estiramientos") })

        val edited = logsOn("2026-03-14").single().exercise!!
        // The same idExerciseDetail shows the log was edited, not replaced, and 1200 is the new
        // duration.
        assertEquals(yoga.idExerciseDetail to 1200, edited.idExerciseDetail to edited.timeDuration)
        assertEquals("Más estiramientos", await(register.observations) { register.getObservationsInCalendarRegister(edited) })
    }
}
