/*
 * Loads reservation history on the IO dispatcher, then hands the data to the favourites step. Any
 * failure or error posts null reservations instead.
 */
package app.myreservations

import androidx.lifecycle.viewModelScope
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RequestReservationsCoroutine(private val viewModel: MyReservationsViewModel) {
    suspend operator fun invoke() {
        when (val result = withContext(Dispatchers.IO) {
            ReservationHistoryCoroutine(viewModel)()
        }) {
            is Result.Success -> {
                val data = result.value
                // The favourites step is launched in viewModelScope rather than awaited, so invoke
                // returns before it finishes, and it is cancelled together with the view model.
                viewModel.viewModelScope.launch {
                    GetFavoritesActivitiesContinuation(viewModel, data)()
                }
            }
            is Result.Failure, is Result.Error -> {
                viewModel.reservationsData.value = null
            }
        }
    }
}
