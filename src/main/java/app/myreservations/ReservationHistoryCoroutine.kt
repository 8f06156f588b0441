/*
 * Returns the repository's reservation history result unchanged and does no threading itself.
 */
package app.myreservations

class ReservationHistoryCoroutine(private val viewModel: MyReservationsViewModel) {
    suspend operator fun invoke() = viewModel.reservationHistoryRepository.getReservationHistory()
}
