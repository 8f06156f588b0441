/*
 * Loads one month of workouts from the repository and turns the stored entries into per-day lists
 * of calendar items. loadWorkoutsCalendar fetches the month off the main thread, caches the result
 * and publishes it through calendarLiveData. searchCalendarLogsInDay later reads that cache to
 * build one day's items and sends them through calendarLogs, so a day search made before any
 * successful load posts an empty list.
 */
package app.calendar.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.result.Result
import app.repository.CalendarRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import app.training.ui.TrainingMapItem as CalendarItem
import app.training.ui.CalendarType
import com.zalnerix.common.entities.api.training.calendar.WorkoutsCalendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class CalendarViewModel(
  val settingsRepository: SettingsRepository,
  private val calendarRepository: CalendarRepository,
) : ViewModel() {

  /**
   * Written only on a successful load and read by searchCalendarLogsInDay; a later failed load
   * leaves the last good calendar in place.
   */
  private var workoutsCalendar: WorkoutsCalendar? = null
  val calendarLiveData = MutableLiveData<WorkoutsCalendar>()
  val calendarLogs = SingleLiveEvent<Pair<String, ArrayList<CalendarItem>>>()

  /**
   * Requests the whole month containing the given date, from its first second to its last, with
   * both bounds formatted in the device's default time zone.
   */
  fun loadWorkoutsCalendar(calendar: Calendar) {
    GlobalScope.launch {
      val response = withContext(Dispatchers.IO) {
        // Work on a copy so the caller's calendar is left untouched
        val calendarCopy = Calendar.getInstance()
        calendarCopy.apply {
          time = calendar.time
          set(Calendar.DAY_OF_MONTH, 1)
          set(Calendar.HOUR_OF_DAY, 0)
          set(Calendar.MINUTE, 0)
          set(Calendar.SECOND, 0)
        }
        val date = calendarCopy.time
        val timezone = TimeZone.getDefault()
        val dateFormat =
          SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
            setTimeZone(timezone)
          }
        val startDate = dateFormat.format(date)

        // getActualMaximum gives the month's real length, so a 30-day month ends on day 30 at
        // 23:59:59 and February ends on day 28 or 29 as the year requires.
        calendarCopy.set(Calendar.DAY_OF_MONTH, calendarCopy.getActualMaximum(Calendar.DAY_OF_MONTH))
        calendarCopy.set(Calendar.HOUR_OF_DAY, 23)
        calendarCopy.set(Calendar.MINUTE, 59)
        calendarCopy.set(Calendar.SECOND, 59)
        val endDate = calendarCopy.time
        val dateFormatEnd =
          SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
            setTimeZone(TimeZone.getDefault())
          }
        val finalEndDate = dateFormatEnd.format(endDate)

        calendarRepository.getWorkoutsCalendar(startDate, finalEndDate)
      }

      // Failure and Error post null so observers can clear the view, while the cached calendar
      // keeps its old value.
      when (response) {
        is Result.Success -> {
          this@CalendarViewModel.workoutsCalendar = response.data
          calendarLiveData.postValue(response.data)
        }

        is Result.Failure, is Result.Error -> calendarLiveData.postValue(null)
      }
    }
  }

  /**
   * Matching is plain substring search, first in datesWithInformation and then in each session's
   * dateCompleted, so date must be written in the same format as those strings.
   */
  fun searchCalendarLogsInDay(date: String) {
    CoroutineScope(Dispatchers.Main).launch {
      val searchFlow = async {
        val calendarItems: ArrayList<CalendarItem> = arrayListOf()
        workoutsCalendar?.let { workoutsCalendar ->
          if (workoutsCalendar.datesWithInformation.any { it.contains(date) }) {
            workoutsCalendar.workouts.forEach { header ->
              header.sessions.forEach { session ->
                if (session.dateCompleted.contains(date)) {
                  // A session with idWorkoutHeader -1 is expanded into one item per main-part
                  // exercise; every other matching session gives a single SESSIONS item.
                  if (session.idWorkoutHeader == -1) {
                    for (exercise in session.mainPart) {
                      // Type 13 maps to SPORT, types 5 to 7 map to EXERCISE, and any other type,
                      // such as 4 or 8, maps to ACTIVITY_CENTER.
                      when (exercise.idTypeWorkout) {
                        13 -> calendarItems.add(
                          CalendarItem(
                            CalendarType.SPORT,
                            exercise.exercise,
                            exercise = exercise,
                          ),
                        )

                        in 5..7 -> calendarItems.add(
                          CalendarItem(
                            CalendarType.EXERCISE,
                            exercise.exercise,
                            exercise = exercise,
                          ),
                        )

                        else -> calendarItems.add(
                          CalendarItem(
                            CalendarType.ACTIVITY_CENTER,
                            exercise.exercise,
                            exercise = exercise,
                          ),
                        )
                      }
                    }
                  } else {
                    // objetive is used only when objetiveDescription is empty.
                    val title = if (header.objetiveDescription.isEmpty()) {
                      header.objetive
                    } else {
                      header.objetiveDescription
                    }
                    calendarItems.add(
                      CalendarItem(
                        CalendarType.SESSIONS,
                        title,
                        session = session,
                        urlSession = header.urlImageGoalBackground,
                        urlSessionBackground = header.imageGoalBackground,
                      ),
                    )
                  }
                }
              }
            }
          }
        }
        calendarItems
      }

      val res = searchFlow.await()
      // The date travels with its list so observers can tell which day the result belongs to; the
      // list is empty when nothing is cached or nothing matches.
      calendarLogs.postValue(date to res)
    }
  }
}
