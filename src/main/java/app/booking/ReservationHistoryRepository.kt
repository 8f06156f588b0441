/*
 * Loads the member's reservation history from the booking service and trims it to what is still
 * ahead. getReservationHistory builds the request URL and awaits the API call. It then checks each
 * day's schedules against the current date and clock, drops days left empty, and reorders the days
 * with ByDateComparator. ScheduleStartComparator orders a single day's schedules by start time.
 * The fetched data object is returned with its aaData replaced, and any exception along the way
 * becomes a Failure result.
 */
package app.booking

import android.content.Context
import booking.ReservationHistoryApi
import app.prefs.LoginPreferences
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.booking.ReservationHistoryData
import com.zalnerix.common.entities.api.booking.ReservationHistoryItems
import com.zalnerix.common.entities.api.booking.Schedule
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ReservationHistoryRepository(
    private val context: Context,
    private val reservationHistoryApi: ReservationHistoryApi,
    private val loginPreferences: LoginPreferences
) {
    suspend fun getReservationHistory(): app.result.Result<ReservationHistoryData> {
        return try {
            // The endpoint string is formatted with the socio id as an Int, followed by the
            // literal arguments "100", "0" and "desc". toInt() throws if the stored id is not
            // numeric, and that exception lands in the catch below.
            val reservationsUrl = context.resources.getString(R.string.url_base_booking) +
                    context.resources.getString(
                        R.string.endpoint_reservations_history_app,
                        loginPreferences.getSocioId().toInt(),
                        "100",
                        "0",
                        "desc"
                    )

            val reservationHistoryData =
                reservationHistoryApi.getReservationHistory(reservationsUrl).await()

            val newList = mutableListOf<ReservationHistoryItems>()
            reservationHistoryData.aaData.forEach { reservationHistory ->
                val schedules = arrayListOf<Schedule>()
                // Today is formatted to yyyy-MM-dd and parsed back so that both sides are midnight
                // of their day. A day before today fails this test, keeps an empty schedules list
                // and is dropped further down. An unparsable dateProgram throws and turns the
                // whole call into a Failure.
                if (SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).parse(reservationHistory.dateProgram)!!.time >=
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).parse(
                        SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.getDefault()
                        ).format(Calendar.getInstance().time)
                    )!!.time
                ) {
                    // For today, only classes that have already ended are removed; for any later
                    // day every schedule is kept.
                    if (SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.getDefault()
                        ).parse(reservationHistory.dateProgram)!!.time ==
                        SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.getDefault()
                        ).parse(
                            SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.getDefault()
                            ).format(Calendar.getInstance().time)
                        )!!.time
                    ) {
                        reservationHistory.schedules.sortedWith(ScheduleStartComparator())
                            .forEach { schedule ->
                                if (schedule.timeEnd.compareTo(
                                        SimpleDateFormat(
                                            "HH:mm",
                                            Locale.getDefault()
                                        ).format(
                                            Date()
                                        )
                                    ) >= 0
                                ) {
                                    schedules.add(schedule)
                                }
                            }
                    } else {
                        schedules.addAll(reservationHistory.schedules)
                    }
                }

                // Skips days with nothing left, such as yesterday, or today after its last class
                // has ended.
                if (schedules.isNotEmpty()) {
                    newList.add(
                        ReservationHistoryItems(
                            reservationHistory.dateProgram,
                            schedules
                        )
                    )
                }
            }

            // Sorted ascending by date, so the nearest upcoming day comes first whatever order the
            // server used.
            reservationHistoryData.aaData = newList.sortedWith(ByDateComparator())

            app.result.Result.Success(reservationHistoryData)
        } catch (exception: Exception) {
            return app.result.Result.Failure(exception)
        }
    }

    internal class ScheduleStartComparator : Comparator<Schedule> {
        override fun compare(first: Schedule, second: Schedule): Int {
            return compareValues(first.timeStart, second.timeStart)
        }
    }

    internal class ByDateComparator : Comparator<ReservationHistoryItems> {
        override fun compare(first: ReservationHistoryItems, second: ReservationHistoryItems): Int {
            val firstDate = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            ).parse(first.dateProgram)?.time
            val secondDate = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            ).parse(second.dateProgram)?.time
            return compareValues(firstDate, secondDate)
        }
    }
}
