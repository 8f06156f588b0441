/*
 * Forwards the waiting-list type and the schedule's id to the view model's waiting list repository
 * and returns that result unchanged.
 */
package app.myreservations

import app.booking.WaitingListRepository.WaitingListType
import com.zalnerix.common.entities.api.booking.Schedule

class AddToWaitingListFetcher(
    private val viewModel: TimetableBookingViewModel,
    private val type: WaitingListType,
    private val schedule: Schedule
) {

    suspend operator fun invoke() = viewModel.waitingListRepository.addToWaitingList(
        type, schedule.id
    )

}
