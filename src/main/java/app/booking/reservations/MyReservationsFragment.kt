/*
 * Fragment that lists the user's reservations and hands list actions to MyReservationsViewModel.
 * onViewCreated sets up the RecyclerView and subscribes six ReservationObserver instances to the
 * view model's LiveData; onDestroyView removes them and disconnects and clears the SignalR
 * connection. Each onResume sets the view model as the connection's listener and reloads the
 * reservations. Cancel, access validation, favourite and seat-chart requests arrive through
 * ScheduleListener and run as coroutines in viewModelScope.
 */
package app.booking.reservations

import app.booking.detail.ReservationDateAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo
import app.schedule.ScheduleDescriptionDialog
import app.adapters.multi.LoadingMessageDialogFragment
import app.adapters.multi.ResultScreenFragment
import kotlinx.coroutines.launch
import booking.ScheduleListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.myreservations.MyReservationsViewModel

class MyReservationsFragment : Fragment(), ScheduleListener {

	@JvmField var reservationsAdapter: ReservationDateAdapter? = null
	/**
	 * These hold the schedule and row from the last loadSeatingChart call;
	 * CancelReservationListener also writes selectedPosition.
	 */
	@JvmField var selectedSchedule: Schedule? = null
	@JvmField var selectedPosition = DEFAULT_POSITION
	/**
	 * The progress bar that came with the last seat-chart request.
	 */
	@JvmField var loadingProgressBar: ProgressBar? = null
	lateinit var navController: NavController
	/**
	 * If set, it is dismissed by CancelReservationListener and at the start of bookSchedule.
	 */
	@JvmField var loadingDialog: LoadingMessageDialogFragment.MessageDialogCallback? = null

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_my_reservations, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// navController is lateinit, so NavigateToCreditsListener may only use it after this line
		// has run.
		navController = findNavController()
		view.findViewById<RecyclerView>(R.id.rv_my_reservations).apply {
			layoutManager = LinearLayoutManager(this@MyReservationsFragment.context, LinearLayoutManager.VERTICAL, false)
			setHasFixedSize(true)
		}
		// Each subscription is tied to viewLifecycleOwner, and the same observer objects are also
		// removed explicitly in onDestroyView.
		viewModel.reservationsData.observe(viewLifecycleOwner, schedulesObserver)
		viewModel.loadingMessage.observe(viewLifecycleOwner, positionObserver)
		viewModel.bookingResult.observe(viewLifecycleOwner, bookingResultObserver)
		viewModel.favoriteActivitiesUpdate.observe(viewLifecycleOwner, favoriteObserver)
		viewModel.placesReservation.observe(viewLifecycleOwner, placeReservationObserver)
		viewModel.validateAccessResult.observe(viewLifecycleOwner, accessObserver)
	}

	/**
	 * Observers
	 */

	val viewModel: MyReservationsViewModel by viewModel()

	/**
	 * Each observer is a ReservationObserver with its own index: 0 is attached to
	 * reservationsData, 1 to bookingResult, 2 to placesReservation, 3 to loadingMessage, 4 to
	 * favoriteActivitiesUpdate and 5 to validateAccessResult.
	 */
	val schedulesObserver = ReservationObserver(this, 0)

	val bookingResultObserver = ReservationObserver(this, 1)

	val placeReservationObserver = ReservationObserver(this, 2)

	val positionObserver = ReservationObserver(this, 3)

	val favoriteObserver = ReservationObserver(this, 4)

	val accessObserver = ReservationObserver(this, 5)

	/**
	 * Funciones
	 */

	fun findChildViewById(id: Int): View? = view?.findViewById(id)

	/**
	 * Hides the list and the notice text, shows the spinner, empties reservationsByDate and then
	 * requests the reservations again. Because it uses requireView, it throws if it is called
	 * while the fragment has no view.
	 */
	fun loadReservations() {
		requireView().findViewById<RecyclerView>(R.id.rv_my_reservations).visibility = View.GONE
		requireView().findViewById<TextView>(R.id.tv_notify_message).visibility = View.GONE
		requireView().findViewById<ProgressBar>(R.id.progressBar_loading).visibility = View.VISIBLE
		val viewModel = this.viewModel
		viewModel.reservationsByDate.clear()
		viewModel.viewModelScope.launch {
			viewModel.requestReservations()
		}
	}

	/**
	 * The view model outlives the view, so its connection is disconnected and cleared here, and
	 * all six observers are removed before super runs.
	 */
	override fun onDestroyView() {
		viewModel.signalRConnection?.disconnect()
		if (viewModel.signalRConnection != null) {
			viewModel.signalRConnection = null
		}
		viewModel.reservationsData.removeObserver(schedulesObserver)
		viewModel.loadingMessage.removeObserver(positionObserver)
		viewModel.bookingResult.removeObserver(bookingResultObserver)
		viewModel.favoriteActivitiesUpdate.removeObserver(favoriteObserver)
		viewModel.placesReservation.removeObserver(placeReservationObserver)
		viewModel.validateAccessResult.removeObserver(accessObserver)
		super.onDestroyView()
	}

	override fun onResume() {
		super.onResume()
		with(viewModel) {
			// Inside with, signalRConnection is the view model's own property, and the view model
			// itself becomes its listener. The list reloads every time the fragment resumes.
			signalRConnection?.listener = viewModel
		}
		loadReservations()
	}

	override fun showScheduleDescription(schedule: Schedule) {
		ScheduleDescriptionDialog()
			.apply { this.schedule = schedule }
			.show(childFragmentManager, "SCHEDULE_DESCRIPTION_TAG")
	}

	override fun confirmCancelBooking(
		schedule: Schedule, position: Int
	) {
		// A two-button warning in which only the first button gets a listener. That listener,
		// CancelReservationListener, cancels this schedule and records this row.
		val resultData = ResultData().apply {
			title = getString(R.string.txt_warning)
			subtitle = getString(R.string.txt_question_cancel_reservation)
			text1 = getString(R.string.txt_cancel_external_activity_msg)
			textButton1 = getString(R.string.btn_txt_yes)
			textButton2 = getString(R.string.btn_txt_no)
			type = TypeResultScreen.DOUBLE_BUTTON_TEXT
			level = LevelResultScreen.WARNING
			listener1 = CancelReservationListener(
				myReservationsFragment = this@MyReservationsFragment,
				position = position,
				schedule = schedule,
			)
		}
		ResultScreenFragment().apply {
			this.resultData = resultData
		}.show(childFragmentManager, "CANCEL_MY_BOOKINGS_ACTIVITY_DIALOG")
	}

	/**
	 * Sets loadingMessage to the generic loading text, which positionObserver receives, and then
	 * runs validateAccess for the schedule in viewModelScope.
	 */
	override fun bookSchedule(schedule: Schedule) {
		loadingDialog?.onDismiss()
		viewModel.apply {
			loadingMessage.value = R.string.txt_generic_loading
			viewModelScope.launch {
				validateAccess(schedule)
			}
		}
	}

	override fun onFavoriteChanged(
		activityId: Int,
		isFavorite: Boolean,
		position: Int
	) {
		viewModel.apply {
			if (isFavorite) {
				viewModelScope.launch {
					assignFavoriteActivity(activityId)
				}
			} else {
				viewModelScope.launch {
					deleteFavoriteActivity(activityId)
				}
			}
		}
	}

	/**
	 * The schedule, row and progress bar are always stored, but places are fetched only when the
	 * schedule uses numbered seats.
	 */
	override fun loadSeatingChart(
		schedule: Schedule, position: Int,
		loadingProgressBar: ProgressBar?
	) {
		selectedSchedule = schedule
		selectedPosition = position
		this.loadingProgressBar = loadingProgressBar
		viewModel.apply {
			if (schedule.bookingInfo.isNumberedSeat) {
				viewModelScope.launch {
					getBookingPlaces(schedule)
				}
			}
		}
	}

	companion object {
		const val DEFAULT_POSITION = 0
	}
}
