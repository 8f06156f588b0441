/*
 * Asks the repository on the IO dispatcher whether access to a schedule is allowed and stores the
 * answer in validateAccessResult as a ValidateAccessInfo. Success, or a first error code of 7008,
 * gives status 200 with the schedule's streaming URL. Code 7033 is passed on as its own status.
 * Any other first error gives 400 with that error's message, and a null error gives a bare 400.
 */
package app.myreservations

import app.result.Result
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine to validate access to a schedule and publish the result.
 */
internal suspend fun TimetableBookingViewModel.validateAccessCoroutine2(
    schedule: Schedule
) {
    when (val result = withContext(Dispatchers.IO) {
        validateAccessRepository.validateAccess(schedule.id)
    }) {
        is Result.Success -> {
            validateAccessResult.value =
                ValidateAccessInfo(200, schedule.bookingInfo.urlStreaming)
        }
        is Result.Failure -> {
            when (val error = result.error) {
                is ErrorArray -> {
                    // A null or empty errors list publishes nothing, as Result.Error does below,
                    // so observers keep the previous value.
                    error.errors?.let {
                        if (it.isNotEmpty()) {
                            // Only the first error's code decides the outcome; any later errors
                            // are ignored.
                            when (it[0].code) {
                                7033 -> {
                                    validateAccessResult.value = ValidateAccessInfo(7033)
                                }
                                7008 -> {
                                    validateAccessResult.value =
                                        ValidateAccessInfo(
                                            200,
                                            schedule.bookingInfo.urlStreaming
                                        )
                                }
                                else -> {
                                    validateAccessResult.value =
                                        ValidateAccessInfo(400, null, it[0].message)
                                }
                            }
                        }
                    }
                }
                null -> {
                    validateAccessResult.value = ValidateAccessInfo(
                        400,
                    )
                }
            }
        }
        is Result.Error -> {}
    }
}
