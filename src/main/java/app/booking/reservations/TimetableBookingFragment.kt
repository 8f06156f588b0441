/*
 * Shows one day's class timetable in a list and turns row actions into view model calls and
 * dialogs. Row actions cover booking, cancelling, waiting lists, favourites, seat charts, search
 * and week navigation. Results come back through view model LiveData, each paired with a
 * TimetableResultObserver in onViewCreated and removed again in onDestroyView. onResume shows the
 * loading frame, sets the view model as the hub client's listener and requests the list.
 * updateList then builds or refreshes the ScheduleAdapter behind an empty header row. Row actions
 * store selectedPosition, progressBar or pendingCancel before a request so that code running later
 * can reach the row.
 */
package app.booking.reservations

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.multi.ConfirmationDialogFragment
import app.adapters.multi.DialogConfirmationDataSingleButton
import app.adapters.multi.FeeCreditsThreeButtonDialogFragment
import app.adapters.multi.FeeCreditsTwoButtonDialogFragment
import app.adapters.multi.LoadingMessageDialogFragment
import app.adapters.multi.ResultScreenFragment
import app.booking.WaitingListRepository.WaitingListType
import booking.BookingActions
import booking.ScheduleQueueAction
import app.booking.detail.ScheduleAdapter
import app.myreservations.TimetableBookingViewModel
import app.schedule.ScheduleDescriptionDialog
import app.schedule.WaitingListOptionsDialog
import booking.signalr.BookingException
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData
import com.zalnerix.common.entities.uimodel.timetablebooking.SendCalendarData
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_timetable_booking.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Passes itself to ScheduleAdapter in updateList, so the list rows call back into these
 * BookingActions methods.
 */
class TimetableBookingFragment : Fragment(), BookingActions {

    /**
     * Optional entry data: its date picks the day to load, its idSchedule marks the row to scroll
     * to, and it is passed to requestBookingDataList on every onResume.
     */
    @JvmField var bookingAction: TimetableBookingAction? = null
    lateinit var navController: NavController
    /**
     * Outlives the view: onViewCreated reattaches it when already built, and updateList creates it
     * only for the first list.
     */
    lateinit var adapter: ScheduleAdapter
    /**
     * Row index stored by the last booking, favourite or seat chart action before its request goes
     * out; it starts at DEFAULT_INDEX.
     */
    @JvmField var selectedPosition = DEFAULT_INDEX
    /**
     * Progress bar of the row whose seating chart was last requested; it is null until
     * loadSeatingChart runs.
     */
    @JvmField var progressBar: ProgressBar? = null
    /**
     * bookSchedule and onBookingClicked call its onDismiss, if it is set, before starting a new
     * request.
     */
    @JvmField var pendingCancel: LoadingMessageDialogFragment.MessageDialogCallback? = null
    val viewModel: TimetableBookingViewModel by viewModel()
    /**
     * Each observer gets this fragment and a distinct int; onViewCreated decides which LiveData
     * feeds which observer.
     */
    private val listObserver = TimetableResultObserver(this, 0)
    /**
     * The places of the row that loadSeatingChart asked for.
     */
    private val placesObserver = TimetableResultObserver(this, 1)
    /**
     * Receives placesCount, which bookSchedule sets to a loading string resource id.
     */
    private val messageObserver = TimetableResultObserver(this, 4)
    /**
     * A booking confirmed (state 3 offers adding it to the calendar), refused with a fee or
     * credits code, or timed out.
     */
    private val bookingResultObserver = TimetableResultObserver(this, 2)
    /**
     * Receives favoriteUpdateResult once onFavoriteChanged has sent a request.
     */
    private val favoriteObserver = TimetableResultObserver(this, 3)
    /**
     * Receives validateAccessResult, the answer to the validateAccess call made by bookSchedule.
     */
    private val accessObserver = TimetableResultObserver(this, 5)
    private val resultObserver = TimetableResultObserver(this, 6)
    /**
     * Inserts the booked class into the device calendar.
     */
    private val calendarObserver = TimetableResultObserver(this, 7)

    /**
     * The flag sets the view model's favourites-only filter, and filterActivities then reapplies
     * that filter.
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        viewModel.apply {
            favoritesOnly = enabled
            filterActivities()
        }
    }

    override fun showScheduleDescription(schedule: Schedule) {
        ScheduleDescriptionDialog().apply { this.schedule = schedule }.show(parentFragmentManager, "SCHEDULE_DESCRIPTION_TAG")
    }

    /**
     * Observers are bound to viewLifecycleOwner and are also removed by hand in onDestroyView. An
     * existing adapter is reattached, so a recreated view shows the last list until new data
     * arrives. Without a date from bookingAction, the day defaults to today as yyyy-MM-dd in the
     * default locale.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = findNavController()
        viewModel.filteredSchedules.observe(viewLifecycleOwner, listObserver)
        viewModel.placesResult.observe(viewLifecycleOwner, placesObserver)
        viewModel.placesCount.observe(viewLifecycleOwner, messageObserver)
        viewModel.bookingResult.observe(viewLifecycleOwner, bookingResultObserver)
        viewModel.favoriteUpdateResult.observe(viewLifecycleOwner, favoriteObserver)
        viewModel.validateAccessResult.observe(viewLifecycleOwner, accessObserver)
        viewModel.sendCalendarData.observe(viewLifecycleOwner, calendarObserver)
        viewModel.cancelResult.observe(viewLifecycleOwner, resultObserver)
        rv_timetable_booking_list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_timetable_booking_list.setHasFixedSize(true)
        if (this::adapter.isInitialized) rv_timetable_booking_list.adapter = adapter
        viewModel.date = bookingAction?.date ?: SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)
    }

    override fun onScheduleAction(schedule: Schedule, action: ScheduleQueueAction) {
        when (action) {
            ScheduleQueueAction.ADD_TO_WAITING_LIST -> {
                // Only a wantPreference of exactly true opens the options dialog; false or null
                // shows a single-button notice instead.
                if (viewModel.settings.getMemberPreferences().notifications.wantPreference == true) {
                    // Dialog defaults come from bookingPermission; when it is null they fall back
                    // to no notification, no automatic booking and 0 minutes.
                    val data = WaitingListOptionsDialog.WaitingListOptionsData(
                        schedule = schedule,
                        sendNotification = viewModel.bookingPermission?.isActiveWaitQueueNotification ?: false,
                        automaticBooking = viewModel.bookingPermission?.isActiveWaitQueueAutomatic ?: false,
                        minutes = viewModel.bookingPermission?.amountMinutesFromActivityWaitQueue ?: 0
                    )
                    // Runs with the waiting list type the user picked: it shows the loading frame,
                    // then asks the view model to add the schedule.
                    val listener: (WaitingListType) -> Unit = { type ->
                        frame_loading.visibility = View.VISIBLE
                        viewModel.addToWaitingList(type, schedule)
                    }
                    WaitingListOptionsDialog().apply {
                        this.data = data
                        this.optionListener = listener
                    }.show(parentFragmentManager, "SUBSCRIBE_WAIT_QUEUE")
                } else {
                    ConfirmationDialogFragment.newInstance(
                        DialogConfirmationDataSingleButton(
                            getString(R.string.txt_cant_inscribe_queue_title),
                            getString(R.string.txt_cant_inscribe_queue_body),
                            getString(R.string.btn_txt_accept),
                            null
                        )
                    ).show(parentFragmentManager, "CANT_INSCRIBE_QUEUE")
                }
            }
            ScheduleQueueAction.CANCEL_TO_WAITING_LIST -> {
                // Only listener1 is set, and it shows the loading frame before sending the
                // cancellation; the second button has no listener here.
                val dialog = ResultData().apply {
                    title = getString(R.string.txt_warning)
                    subtitle = getString(R.string.txt_confirm_cancel_queue_title)
                    text1 = getString(R.string.txt_confirm_cancel_queue_description)
                    textButton1 = getString(R.string.txt_confirm_title_button)
                    textButton2 = getString(R.string.btn_txt_no)
                    type = TypeResultScreen.DOUBLE_BUTTON_TEXT
                    level = LevelResultScreen.WARNING
                    listener1 = object : ResultScreenFragment.ClickListener {
                        override fun onClick() {
                            frame_loading.visibility = View.VISIBLE
                            viewModel.cancelToWaitingList(schedule)
                        }
                    }
                }
                ResultScreenFragment().apply { resultData = dialog }
                    .show(parentFragmentManager, "CANCEL_BOOKING_ACTIVITY_DIALOG")
            }
        }
    }

    /**
     * Picks the dialog by error code. The first group of codes gets the two-button fee and credits
     * dialog with PaymentNavCallbacksAlt. The second group gets the three-button dialog with
     * PaymentNavCallbacks. A null error or any other code shows nothing; for example, 1121 opens
     * the three-button dialog.
     */
    fun showBookingError(error: BookingException?) {
        when (error?.code) {
            1122, 1124, 1126, 1128, 1130, 1120, 7033 -> {
                error?.let {
                    // The dialog data carries the exception's message, code and both payment
                    // actions.
                    val data = FeeAndCreditsDialogData(
                        title = getString(R.string.txt_attention),
                        message = it.msg,
                        errorCode = it.code,
                        actionFee = it.actionFee,
                        actionCredits = it.actionCredits,
                        listener = PaymentNavCallbacksAlt(this)
                    )
                    FeeCreditsTwoButtonDialogFragment()
                        .apply { this.data = data }
                        .show(parentFragmentManager, "")
                }
            }
            1121, 1123, 1125, 1127, 1129, 1131 -> {
                error?.let {
                    val data = FeeAndCreditsDialogData(
                        title = getString(R.string.txt_attention),
                        message = it.msg,
                        errorCode = it.code,
                        actionFee = it.actionFee,
                        actionCredits = it.actionCredits,
                        listener = PaymentNavCallbacks(this)
                    )
                    FeeCreditsThreeButtonDialogFragment()
                        .apply { this.data = data }
                        .show(parentFragmentManager, "")
                }
            }
        }
    }

    /**
     * Asks for confirmation first; a BookScheduleListener holding this fragment, the row position
     * and the schedule is set as listener1, paired with the yes text in textButton1.
     */
    override fun confirmCancelBooking(schedule: Schedule, position: Int) {
        val dialog = ResultData().apply {
            title = getString(R.string.txt_warning)
            subtitle = getString(R.string.txt_question_cancel_reservation)
            text1 = getString(R.string.txt_cancel_external_activity_msg)
            textButton1 = getString(R.string.btn_txt_yes)
            textButton2 = getString(R.string.btn_txt_no)
            type = TypeResultScreen.DOUBLE_BUTTON_TEXT
            level = LevelResultScreen.WARNING
            listener1 = BookScheduleListener(this@TimetableBookingFragment, position, schedule)
        }
        ResultScreenFragment()
            .apply { resultData = dialog }
            .show(parentFragmentManager, "CANCEL_BOOKING_ACTIVITY_DIALOG")
    }

    /**
     * Starts a booking by validating access. Any pending cancel callback is dismissed and the last
     * booked id is cleared. messageObserver then receives the loading string id while
     * validateAccess runs.
     */
    override fun bookSchedule(schedule: Schedule) {
        pendingCancel?.onDismiss()
        viewModel.bookedScheduleId = null
        viewModel.placesCount.value = R.string.txt_generic_loading
        viewModel.validateAccess(schedule)
    }

    /**
     * The row position is stored before the request; true assigns the activity as a favourite and
     * false removes it.
     */
    override fun onFavoriteChanged(id: Int, favorite: Boolean, position: Int) {
        selectedPosition = position
        if (favorite) viewModel.assignFavoriteActivity(id) else viewModel.deleteFavoriteActivity(id)
    }

    /**
     * Only numbered-seat schedules request places, but the position and progress bar are stored
     * for every schedule.
     */
    override fun loadSeatingChart(schedule: Schedule, position: Int, progress: ProgressBar) {
        selectedPosition = position
        progressBar = progress
        if (schedule.bookingInfo.isNumberedSeat) viewModel.getBookingPlaces(schedule)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the screen's analytics event once each time the fragment is created.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("Evnt_Btn_HorarioScreen_Listado", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_timetable_booking, container, false)

    /**
     * Every resume shows the loading frame and requests the list again for the current
     * viewModel.date, so coming back from another screen reloads it.
     */
    override fun onResume() {
        super.onResume()
        showLoading()
        viewModel.apply {
            // Inside apply, this is the view model, so the view model becomes the hub client's
            // listener, if a client exists.
            hubClient?.listener = this
            requestBookingDataList(date, bookingAction)
        }
    }

    /**
     * Disconnects the hub client and drops it, then unhooks every observer before the base class
     * tears down the view.
     */
    override fun onDestroyView() {
        viewModel.apply {
            hubClient?.disconnect()
            hubClient = null
            filteredSchedules.removeObserver(listObserver)
            placesResult.removeObserver(placesObserver)
            placesCount.removeObserver(messageObserver)
            bookingResult.removeObserver(bookingResultObserver)
            favoriteUpdateResult.removeObserver(favoriteObserver)
            validateAccessResult.removeObserver(accessObserver)
            sendCalendarData.removeObserver(calendarObserver)
            cancelResult.removeObserver(resultObserver)
            super.onDestroyView()
        }
    }

    /**
     * With a date, the week is reloaded without a bookingAction; with null, only an analytics
     * event for the previous or next week is logged and nothing is loaded.
     */
    override fun onWeekNavigate(date: String?, previous: Boolean) {
        date?.let {
            showLoading()
            viewModel.requestBookingDataList(it, null)
        } ?: run {
            FirebaseAnalytics.getInstance(requireContext()).logEvent(
                if (previous) "Evnt_Btn_horarioScreen_SemanaPrevia" else "Evnt_Btn_horarioScreen_SemanaSiguiente",
                null
            )
        }
    }

    /**
     * The keyboard is hidden only when the activity has a focused view; either way, the search
     * runs 100 ms later on the main looper.
     */
    override fun dismissKeyboardThen(query: String) {
        activity?.let {
            it.currentFocus?.let { token ->
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(token.windowToken, 0)
            }
        }
        Handler(Looper.getMainLooper()).postDelayed({
            viewModel.searchActivities(query)
        }, 100L)
    }

    /**
     * Stores the row, dismisses any pending cancel callback and reserves the class for idStudent,
     * which may be null; the third argument is always false here.
     */
    override fun onBookingClicked(data: Schedule, position: Int, idStudent: Int?) {
        selectedPosition = position
        pendingCancel?.onDismiss()
        viewModel.reserveActivity(data, idStudent, false)
    }

    /**
     * Both branches insert an empty Any at DEFAULT_INDEX, so each data row sits one position below
     * its index in viewModel.schedules; the list passed in is changed in place.
     */
    fun updateList(list: ArrayList<Any>) {
        if (!this::adapter.isInitialized) {
            // Empty item at the top of the list, used as the header row
            list.add(DEFAULT_INDEX, Any())
            adapter = ScheduleAdapter(list, this, viewModel.settings.getRegionalConfiguration(), bookingAction?.idSchedule, viewModel.date, viewModel.permission)
            rv_timetable_booking_list.adapter = adapter
            bookingAction?.let {
                // indexOfFirst returns -1 when the schedule is absent, so index + 1 is 0, which is
                // not above DEFAULT_INDEX, and no scroll happens; a schedule at index 2 scrolls to
                // adapter position 3, past the header.
                val index = viewModel.schedules.indexOfFirst { schedule ->
                    schedule.id == it.idSchedule
                }
                if (index + 1 > DEFAULT_INDEX) {
                    // The scroll waits 300 ms, and the ?. skips it when the synthetic list view is
                    // null by then.
                    Handler(Looper.getMainLooper()).postDelayed({
                        rv_timetable_booking_list?.smoothScrollToPosition(index + 1)
                    }, 300L)
                }
            } ?: run {
                // Both dates are formatted and parsed back with the same pattern, so the
                // comparison ignores the time of day.
                val formatDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val selectedDate = formatDate.parse(viewModel.date)!!.time
                val now = formatDate.parse(formatDate.format(Calendar.getInstance().time))!!.time

                // For today, scroll to the first activity that has not started yet
                if (selectedDate == now) {
                    val formatTime = SimpleDateFormat("HH:mm", Locale.getDefault())

                    // The current time and each timeStart are parsed with HH:mm, so after compares
                    // only times of day; a start equal to now, or a parse that returns null, does
                    // not match.
                    formatTime.parse(formatTime.format(Date()))?.let { timeNow ->
                        viewModel.schedules.indexOfFirst { schedule ->
                            formatTime.parse(schedule.timeStart)?.after(timeNow) == true
                        }.let { index ->
                            if (index + 1 > DEFAULT_INDEX) {
                                Handler(Looper.getMainLooper()).postDelayed({
                                    rv_timetable_booking_list?.smoothScrollToPosition(index + 1)
                                }, 300L)
                            }
                        }
                    }
                }
            }
        } else {
            // Later lists reuse the adapter: the items are replaced, selections are cleared and
            // the whole list is redrawn, with no scrolling.
            list.add(DEFAULT_INDEX, Any())
            adapter.items.clear()
            adapter.items.addAll(list)
            adapter.selectedIds.clear()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns null while the fragment has no view.
     */
    fun findViewCached(id: Int): View? = view?.findViewById(id)

    /**
     * hideLoading hides only the frame and does not make the list visible again.
     */
    fun showLoading() {
        rv_timetable_booking_list.visibility = View.GONE
        frame_loading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        frame_loading.visibility = View.GONE
    }

    companion object {
        /**
         * Index of the header row, and the bound a found position index + 1 must exceed before the
         * list scrolls.
         */
        const val DEFAULT_INDEX = 0
    }
}
