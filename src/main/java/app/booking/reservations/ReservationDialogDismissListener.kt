/*
 * On click, it dismisses the timetable fragment's pending dialog, if there is one, and calls
 * reserveSelectedSchedule(false) on its view model.
 */
package app.booking.reservations

import app.adapters.multi.ResultScreenFragment

class ReservationDialogDismissListener(
	val fragment: TimetableBookingFragment
) : ResultScreenFragment.ClickListener {
	override fun onClick() {
		fragment.pendingCancel?.onDismiss()
		fragment.viewModel.reserveSelectedSchedule(false)
	}
}
