/*
 * Requests calendar data for one day. The yyyy-MM-dd input is parsed and rewritten as
 * year/month/day with a zero-padded month and day. That string fills the endpoint template twice
 * before the API call is awaited.
 */
package app.booking

import android.content.Context
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.booking.CalendarData
import app.result.Result
import booking.CalendarAppApi
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarAppRepository constructor(
    private val context: Context,
    private val calendarAppApi: CalendarAppApi
) {


    suspend fun getCalendarApp(
        date: String
    ): Result<CalendarData> {
        return try {
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            val realSelectedDateCalendar = Calendar.getInstance()

            // Unparseable text makes parse throw a ParseException, which the catch turns into a
            // Failure. The parser is lenient by default, so "2024-02-30" rolls over to 1 March.
            val realSelectedDate: Date? = dateFormatter.parse(date)

            if (realSelectedDate == null) {
                Result.Failure(Throwable(), null)
            } else {
                realSelectedDateCalendar.time = realSelectedDate

                var day = realSelectedDateCalendar.get(Calendar.DAY_OF_MONTH).toString()

                if (realSelectedDateCalendar.get(Calendar.DAY_OF_MONTH) < 10) {
                    day = "0$day"
                }

                // Calendar.MONTH is zero-based, hence the +1. For "2024-03-05" the month value 2
                // becomes "03" and day 5 becomes "05", giving "2024/03/05".
                var month = (realSelectedDateCalendar.get(Calendar.MONTH) + 1).toString()

                if (realSelectedDateCalendar.get(Calendar.MONTH) + 1 < 10) {
                    month = "0$month"
                }

                val year = realSelectedDateCalendar.get(Calendar.YEAR)

                val dayFormatted = "$year/$month/$day"

                val urlParams = "$year/$month/$day"

                val url = context.resources.getString(R.string.url_base_booking) +
                        context.resources.getString(R.string.endpoint_calendar_app, dayFormatted, urlParams)

                val calendarAppData = calendarAppApi.request(url).await()

                Result.Success(calendarAppData)
            }
        } catch (exception: Exception) {
            Result.Failure(exception, null)
        }
    }

}
