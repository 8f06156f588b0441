/*
 * Confirm-button handler for cancelling a reservation from MyReservationsFragment. It saves the
 * row position and dismisses the fragment's loading dialog. procesarCancelarReserva then either
 * launches cancelBooking on the view model or, if the shared HubClient is not connected, posts a
 * failed BookingResult.
 */
package app.booking.reservations

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.Schedule
import app.adapters.multi.ResultScreenFragment
import kotlinx.coroutines.launch
import booking.signalr.HubClient
import com.microsoft.signalr.HubConnectionState
import app.myreservations.MyReservationsViewModel

class CancelReservationListener(
	val myReservationsFragment: MyReservationsFragment,
	val position: Int,
	val schedule: Schedule
) : ResultScreenFragment.ClickListener {
	override fun onClick() {
		myReservationsFragment.selectedPosition = position
		myReservationsFragment.loadingDialog?.onDismiss()
		val viewModel = myReservationsFragment.viewModel
		procesarCancelarReserva(viewModel, schedule)
	}
}

/**
 * This checks the connection of the shared HubClient.instance, not one held by the view model. The
 * offline result here is built with only the false flag.
 */
private fun procesarCancelarReserva(
	viewModel: MyReservationsViewModel,
	schedule: Schedule
) {
	val conn = HubClient.instance
	// No hub instance or no open connection counts as offline.
	val signalROnline = conn?.connection?.connectionState == HubConnectionState.CONNECTED
	if (signalROnline) {
		// The cancel runs in viewModelScope, so it keeps running after the dialog or the
		// fragment's view goes away.
		viewModel.viewModelScope.launch {
			viewModel.cancelBooking(schedule)
		}
	} else {
		viewModel.bookingResult.value = BookingResult(false)
	}
}
