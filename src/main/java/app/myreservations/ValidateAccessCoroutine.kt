/*
 * Validates access to a schedule on the IO dispatcher and turns the Result into a
 * ValidateAccessInfo posted to validateAccessResult. The isStream field carries a status value
 * chosen here: 200 with the schedule's streaming URL, 7033 on its own, or 400 with or without a
 * message.
 */
package app.myreservations

import app.result.Result
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ValidateAccessCoroutine(
    private val viewModel: MyReservationsViewModel,
    private val schedule: Schedule
) {

    suspend operator fun invoke() {

        when (val result = withContext(
            context = Dispatchers.IO
        ) {
            ValidateAccessFetcher(viewModel, schedule)()
        }) {

            is Result.Success -> {

                // A plain success is handled the same as the 7008 failure below: both post 200
                // with the schedule's urlStreaming.
                viewModel.validateAccessResult.value = ValidateAccessInfo(
                    isStream = 200,
                    urlStreaming = schedule.bookingInfo.urlStreaming
                )

            }

            is Result.Failure -> {

                // Only the first error in the array decides the outcome; any later entries are
                // ignored.
                if (result.error is ErrorArray) {

                    val errors = (result.error as ErrorArray).errors

                    if (!errors.isNullOrEmpty()) {

                        when (errors[0].code) {

                            // Sala con streaming
                            7008 -> {

                                viewModel.validateAccessResult.value = ValidateAccessInfo(
                                    isStream = 200,
                                    urlStreaming = schedule.bookingInfo.urlStreaming
                                )

                            }

                            7033 -> {

                                // 7033 is passed on as the isStream value itself, with no URL or
                                // message.
                                viewModel.validateAccessResult.value = ValidateAccessInfo(
                                    isStream = 7033,
                                )

                            }

                            else -> {

                                // Any other first code posts 400 with that error's message. For
                                // example, a first code of 7001 gives isStream 400 plus its text.
                                viewModel.validateAccessResult.value = ValidateAccessInfo(
                                    isStream = 400,
                                    message = (errors[0] as ErrorData).message
                                )

                            }

                        }

                    }

                } else if (result.error == null) {

                    // A failure with no error object posts 400 without a message.
                    viewModel.validateAccessResult.value = ValidateAccessInfo(
                        isStream = 400
                    )

                }

            }

            is Result.Error -> {}

        }

    }

}
