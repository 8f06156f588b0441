/*
 * Removes the schedule's waiting-list entry on the IO dispatcher and posts the outcome to
 * cancelResult, as a success flag paired with an empty string.
 */
package app.myreservations

import app.result.Result
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CancelToWaitingListCoroutine(
    private val viewModel: TimetableBookingViewModel,
    private val schedule: Schedule,
) {
    suspend operator fun invoke() {
        val response = withContext(Dispatchers.IO) {
            viewModel.waitingListRepository.cancelToWaitingList(schedule.id)
        }
        val success = response is Result.Success
        viewModel.cancelResult.value = Pair(success, "")
    }
}
