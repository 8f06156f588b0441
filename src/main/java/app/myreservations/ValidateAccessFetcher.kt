/*
 * Sends the schedule's id to the validate-access repository and returns its result unchanged.
 */
package app.myreservations

import com.zalnerix.common.entities.api.booking.Schedule

class ValidateAccessFetcher(
    private val viewModel: MyReservationsViewModel,
    private val schedule: Schedule
) {

    suspend operator fun invoke() = viewModel.validateAccessRepository.validateAccess(schedule.id)

}
