/*
 * Adds a schedule to a waiting list on the IO dispatcher and reports the outcome through the view
 * model's cancelResult as a (success, message) pair. The fetcher makes the repository call. This
 * class only maps the Result it gets back, after withContext resumes on the caller's dispatcher.
 */
package app.myreservations

import app.result.Result
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.booking.Schedule
import app.booking.WaitingListRepository.WaitingListType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddToWaitingListCoroutine(
    private val viewModel: TimetableBookingViewModel,
    private val type: WaitingListType,
    private val schedule: Schedule
) {

    suspend operator fun invoke() {

        when (val result = withContext(
            context = Dispatchers.IO
        ) {
            AddToWaitingListFetcher(viewModel, type, schedule)()
        }) {

            is Result.Success -> viewModel.cancelResult.value = Pair(true, "")
            is Result.Failure -> {
                // Only a failure that carries ErrorData with code 1030 passes its message through.
                // Any other failure, a null error or a Result.Error gives false with an empty
                // message.
                result.error?.let {
                    when (it) {

                        is ErrorData -> {
                            if (it.code == 1030) {
                                viewModel.cancelResult.value = Pair(false, it.message)
                            } else
                                viewModel.cancelResult.value = Pair(false, "")
                        }

                        else -> viewModel.cancelResult.value = Pair(false, "")
                    }

                } ?: run {
                    viewModel.cancelResult.value = Pair(false, "")
                }

            }

            is Result.Error -> viewModel.cancelResult.value = Pair(false, "")

        }

    }

}
