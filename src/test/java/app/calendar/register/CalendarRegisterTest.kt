package app.calendar.register

import app.training.TrainingTest
import app.training.ui.CalendarType
import app.training.ui.TrainingMapItem
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.api.training.series.EditSerie
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.TimeZone

/** Registering a centre class or a sport in the calendar of logs, editing a log, and what the month then shows. */
@RunWith(RobolectricTestRunner::class)
class CalendarRegisterTest : TrainingTest() {
    private lateinit var register: RegisterActivityViewModel

    @Before
    fun logInAna() {
        logIn()
        register = get()
    }

    private fun march(day: Int, hour: Int) = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        clear()
        set(2026, Calendar.MARCH, day, hour, 0)
    }.timeInMillis

    /** The logs of a day of March 2026, as the calendar tab lists them. */
    private fun logsOn(day: String): List<TrainingMapItem> {
        val calendar = get<CalendarViewModel>()
        val month = awaitValue(calendar.calendarLiveData) {
            calendar.loadWorkoutsCalendar(Calendar.getInstance().apply { timeInMillis = march(14, 12) })
        }
        assertTrue(month.datesWithInformation.contains(day))
        return awaitValue(calendar.calendarLogs) { calendar.searchCalendarLogsInDay(day) }!!.second
    }

    @Test
    fun aRegisteredClassShowsOnItsDay() {
        assertEquals(true, awaitValue(register.registerResult) {
            register.registerActivity(Activity(11, "Spinning", durationSeconds = 2700), null, march(14, 10), "Rodaje suave")
        })
        val log = logsOn("2026-03-14").single()
        assertEquals(CalendarType.ACTIVITY_CENTER to "Spinning", log.type to log.title)
        // with no serie the class's own duration is logged
        assertEquals(2700, log.exercise!!.timeDuration)
    }

    @Test
    fun aRegisteredSportKeepsTheSeriesDateDurationAndDistance() {
        val serie = EditSerie(datePerformed = "2026-03-20T08:00:00Z", duration = 3600, distance = 1500)
        assertEquals(true, awaitValue(register.registerResult) { register.registerSport(Sport(22, "Natación"), serie, 0, "") })
        val log = logsOn("2026-03-20").single()
        assertEquals(CalendarType.SPORT, log.type)
        assertEquals(3600 to 1500, log.exercise!!.timeDuration to log.exercise!!.distance)
        // a class the centre doesn't offer is not registered
        assertEquals(false, awaitValue(register.registerResult) { register.registerActivity(Activity(99, "Zumba"), serie, 0, "") })
    }

    @Test
    fun anEditedLogKeepsTheNewDataAndObservation() {
        awaitValue(register.registerResult) { register.registerActivity(Activity(12, "Yoga", durationSeconds = 3600), null, march(14, 9), "") }
        val yoga = logsOn("2026-03-14").single().exercise!!
        val serie = EditSerie(datePerformed = "2026-03-14T18:30:00Z", duration = 1200)
        assertEquals(true, awaitValue(register.updateResult) { register.updateActivity(yoga, serie, "Más estiramientos") })

        val edited = logsOn("2026-03-14").single().exercise!!
        assertEquals(yoga.idExerciseDetail to 1200, edited.idExerciseDetail to edited.timeDuration)
        assertEquals("Más estiramientos", awaitValue(register.observations) { register.getObservationsInCalendarRegister(edited) })
    }
}
