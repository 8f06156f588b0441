/*
 * Handles a slot picked on the induction booking detail screen, steering by the BookingAction held
 * in the fragment's navigation arguments. For a cancel action it first shows a yes/no warning
 * dialog and leaves the work to ConfirmCancelListener, which runs only when the first button is
 * pressed. For any other action it sends the chosen BookingData and the action straight to the
 * fragment's view model. Both paths hide the booking list and show the progress bar before calling
 * the view model, so the list is out of reach until the screen changes it again.
 */
package app.induction

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.adapters.multi.ResultScreenFragment
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import com.zalnerix.bravevan.ui.fragments.InductionBookingDetailFragment
import timetable.booking.BookingSlotListener

class BookingDataCallback(
        private val fragment: InductionBookingDetailFragment
) : BookingSlotListener {
    override fun onBookingSelected(
            bookingData: BookingData,
            assignedSlot: Int?
    ) {
        // Read from the fragment's arguments on each selection rather than stored, so it always
        // matches the screen's current arguments.
        val bookingAction = fragment.bookingArgs.bookingAction

        if (bookingAction.type == BookingActionType.CANCEL_APPOINTMENT) {
            // Confirmar si el usuario quiere cancelar la cita seleccionada
            val resultData = ResultData()
            resultData.title = fragment.getString(R.string.txt_warning)
            resultData.subtitle = fragment.getString(R.string.txt_question_cancel_appointment)
            resultData.text1 = fragment.getString(R.string.txt_cancel_appointment_explanation)
            resultData.type = TypeResultScreen.DOUBLE_BUTTON_TEXT
            resultData.level = LevelResultScreen.WARNING
            resultData.textButton1 = fragment.getString(R.string.btn_txt_yes)
            resultData.textButton2 = fragment.getString(R.string.btn_txt_no)
            // Only the "yes" button gets a listener here; "no" does nothing beyond what
            // ResultScreenFragment does itself.
            resultData.listener1 = ConfirmCancelListener(fragment, bookingData)
            // Shown on the parent fragment manager with an empty tag.
            ResultScreenFragment.newInstance(resultData)
                    .show(fragment.parentFragmentManager, "")
        } else {
            // Deshabilitar layout y preparar para mostrar indicador de progreso
            fragment.findViewById<RecyclerView>(R.id.rv_booking_detail_list).visibility = View.GONE
            fragment.findViewById<ProgressBar>(R.id.progressBar_loading).visibility = View.VISIBLE
            // The action goes along with the data, so the view model receives both the slot and
            // what to do with it.
            fragment.viewModel.submitBookingData(bookingData, bookingAction)
        }
    }

    /**
     * Runs the confirmed cancellation for the BookingData captured when the slot was picked.
     */
    class ConfirmCancelListener(
            private val fragment: InductionBookingDetailFragment,
            private val data: BookingData
    ) : ResultScreenFragment.ClickListener {
        override fun onClick() {
            // Deshabilitar layout y preparar para mostrar indicador de progreso
            fragment.findViewById<RecyclerView>(R.id.rv_booking_detail_list).visibility = View.GONE
            fragment.findViewById<ProgressBar>(R.id.progressBar_loading).visibility = View.VISIBLE
            // This id decides which view model call is made.
            val idStaffAssignTask = fragment.bookingArgs.bookingAction.idStaffAssignTask
            if (idStaffAssignTask == null) {
                // Without a staff assignment id, the request goes through scheduleBooking with the
                // picked data; a null idTask is sent as 0.
                fragment.viewModel.scheduleBooking(data, fragment.bookingArgs.bookingAction.idTask?.toInt() ?: 0)
            } else {
                // With a staff assignment id, both ids are sent to cancelStaffAssignment instead,
                // and each null id becomes 0.
                fragment.viewModel.cancelStaffAssignment(fragment.bookingArgs.bookingAction.idTask?.toInt()?: 0,
                    fragment.bookingArgs.bookingAction.idStaffAssignTask?.toInt()?: 0)
            }

        }
    }
}
