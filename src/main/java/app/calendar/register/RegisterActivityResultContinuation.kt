/*
 * Builds the parameters for a new activity entry and returns
 * calendarRepository.registerNewActivityOrSport's Result as it is. Values from serie take
 * priority; without them duration falls back to the activity's own durationSeconds, distance to 0,
 * and the date to dateToRegister or the current time.
 */
package app.calendar.register

import app.result.Result
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.series.EditSerie
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal suspend fun RegisterActivityInCalendarViewModel.registerActivityResult(
    activity: Activity,
    serie: EditSerie?,
    dateToRegister: Long,
    idTrainingExternalScheduled: String,
): Result<*> {
    val idActivity = activity.id

    val duration = serie?.duration ?: activity.durationSeconds
    val distance = serie?.distance ?: 0
    // When serie?.datePerformed yields null, a positive dateToRegister (epoch milliseconds) is
    // formatted; zero or negative means now. Both branches print UTC with a literal Z, so 86400000
    // becomes 1970-01-02T00:00:00Z.
    val datePerformed = serie?.datePerformed ?: if (dateToRegister > 0) {
        val date = Calendar.getInstance().apply { timeInMillis = dateToRegister }.time
        val formatter = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            Locale.getDefault(),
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

    // The activity id goes in idActivity.
    return calendarRepository.registerNewActivityOrSport(
        ParamsRegisterNewActivityOrSport(
            idActivity = idActivity,
            idTrainingExternalScheduled = idTrainingExternalScheduled,
            datePerformed = datePerformed,
            duration = duration,
            distance = distance,
        ),
    )
}
