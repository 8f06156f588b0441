/*
 * Loads the favorite activities on the IO dispatcher, then hands the calendar data to
 * updateSchedules whatever the outcome.
 */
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
            viewModel.favoriteActivitiesRepository.getFavoriteActivities()
        }
        // On success the loaded list goes along; a failed load still triggers updateSchedules,
        // with null in its place.
        when (response) {
            is Result.Success -> viewModel.updateSchedules(calendarData, response.data)
            is Result.Failure, is Result.Error -> viewModel.updateSchedules(calendarData, null)
        }
    }
}
