/*
 * Builds the parameters for a new sport entry and returns
 * calendarRepository.registerNewActivityOrSport's Result as it is. Unlike the activity path, a
 * missing serie leaves both duration and distance at 0, since Sport supplies no fallback duration
 * here.
 */
package app.calendar.register

import app.result.Result
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.series.EditSerie
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal suspend fun RegisterActivityInCalendarViewModel.registerSportResult(
    sport: Sport,
    serie: EditSerie?,
    dateToRegister: Long,
    idTrainingExternalScheduled: String,
): Result<*> {
    val idSport = sport.id

    val duration = serie?.duration ?: 0
    val distance = serie?.distance ?: 0
    // If there is no serie date, positive epoch milliseconds in dateToRegister are used and
    // anything else means now, both formatted in UTC, e.g. 0 gives the current instant.
    val datePerformed = serie?.datePerformed ?: if (dateToRegister > 0) {
        val date = Calendar.getInstance().apply { timeInMillis = dateToRegister }.time
        val formatter = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            Locale.getDefault()
        ).apply { timeZone = TimeZone.getTimeZone("UTC") }
        formatter.format(date)
    } else {
        val formatter = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            Locale.getDefault(),
        ).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        formatter.format(Date())
    }

    // The sport id is sent as idSportExternalScheduled rather than idActivity, which is how this
    // request differs from an activity one.
    return calendarRepository.registerNewActivityOrSport(
        ParamsRegisterNewActivityOrSport(
            idSportExternalScheduled = idSport,
            idTrainingExternalScheduled = idTrainingExternalScheduled,
            datePerformed = datePerformed,
            duration = duration,
            distance = distance,
        ),
    )
}
