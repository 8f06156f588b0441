package app.myreservations

import app.result.Result
import com.zalnerix.common.entities.api.booking.CalendarData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetFavoriteActivitiesCoroutine(
    private val viewModel: TimetableBookingViewModel,
    private val calendarData: CalendarData,
) {
    suspend operator fun invoke() {
        val response = withContext(Dispatchers.IO) {
            viewModel.getFavoriteActivitiesRepository()
        }
        // Calendar data is applied on both outcomes. On failure, null is passed in place of the
        // fetched data.
        when (response) {
            is Result.Success -> applyCalendarData(viewModel, calendarData, response.data)
            is Result.Failure -> applyCalendarData(viewModel, calendarData, null)
        }
    }
}
