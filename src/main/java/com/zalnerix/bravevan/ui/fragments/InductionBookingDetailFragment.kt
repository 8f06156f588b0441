/*
 * Shows one induction booking action, passed in through the navigation arguments, as a header, an
 * optional description and a list of booking options that the view model loads. onViewCreated
 * takes one of three paths. An action with idStaffAssignTask loads that assignment and hides the
 * week calendar. A BOOK_APPOINTMENT action shows the week calendar, and each tapped day reloads
 * the options for that date. Any other action loads the detail by member-group task and task id.
 * The observers for bookings, loading state and booking results are registered on the view
 * lifecycle before any request goes out, and they are removed in onDestroyView.
 */
package com.zalnerix.bravevan.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import induction.booking.InductionBookingDetailViewModel
import weekday.FirstWeekDay
import app.selection.callback.CalendarWeekSelectorListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import app.induction.BookingDetailObserver
import app.induction.InductionBookingDetailFragmentArgs
import kotlinx.android.synthetic.main.fragment_induction_booking_detail.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tasks.CalendarLocalization
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class InductionBookingDetailFragment : Fragment() {
    val bookingArgs by navArgs<InductionBookingDetailFragmentArgs>()
    val viewModel by viewModel<InductionBookingDetailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The analytics event is logged with no parameters each time the fragment is created, not
        // each time its view is rebuilt.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_InductionTaskSchedule", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_induction_booking_detail, container, false)
    }

    private val weekCalendarListener = object : CalendarWeekSelectorListener {
        override fun onDaySelected(date: String) {
            // The list and the empty-state frame are hidden and the spinner is shown before every
            // per-day request, so results from the previous day are not left on screen while the
            // new day loads.
            rv_booking_detail_list.isVisible = false
            frame_not_data.isVisible = false
            progressBar_loading.isVisible = true
            // A null idTask is sent as DEFAULT_VALUE (0), and the date is whatever string the
            // calendar component passes in.
            viewModel.requestOBookingOptions(bookingArgs.bookingAction.idTask ?: DEFAULT_VALUE, date)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        header_double_text.findViewById<TextView>(R.id.header_title_double_text).text =
            getString(R.string.txt_come_on)
        header_double_text.findViewById<TextView>(R.id.header_subtitle_double_text).text =
            bookingArgs.bookingAction.name
        // A null description removes the body text view from the layout with isGone, so no blank
        // space is left for it.
        bookingArgs.bookingAction.description?.let {
            tv_booking_detail_body_text.text = it
        } ?: run {
            tv_booking_detail_body_text.isGone = true
        }

        rv_booking_detail_list.setHasFixedSize(true)
        rv_booking_detail_list.layoutManager = LinearLayoutManager(context)
        toolbar_component.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            findNavController().popBackStack()
        }
        viewModel.bookings.observe(viewLifecycleOwner, tasksObserver)
        viewModel.loading.observe(viewLifecycleOwner, loadingObserver)
        viewModel.bookingResult.observe(viewLifecycleOwner, resultObserver)
        // An existing staff assignment takes priority over the action type, and the calendar is
        // hidden because the slot is already fixed.
        bookingArgs.bookingAction.idStaffAssignTask?.let {
            val staffTaskId = it.toInt()
            component_calendar_booking_detail.isGone = true
            viewModel.requestInductionBookingDetailByIdStaffAssignTask(bookingArgs.bookingAction.duration, staffTaskId)
        } ?: run {
            if (bookingArgs.bookingAction.type == BookingActionType.BOOK_APPOINTMENT) {
                context?.let { context ->
                    // 7 in the center settings means the week starts on Sunday
                    val firstWeekDay =
                        if (viewModel.settings.getRegionalConfiguration().firstWeekDay == 7) FirstWeekDay.SUNDAY else FirstWeekDay.MONDAY
                    // The calendar component is given copies in new ArrayLists rather than the
                    // lists that CalendarLocalization returns.
                    val languages = arrayListOf<String>()
                    languages.addAll(CalendarLocalization.letterDays(context))
                    val arrayMonthsName = arrayListOf<String>()
                    arrayMonthsName.addAll(CalendarLocalization.monthNames(context))
                    component_calendar_booking_detail.setCalendarWeekSelectorListener(weekCalendarListener)
                    component_calendar_booking_detail.setArrayLetterDays(languages)
                    component_calendar_booking_detail.setArrayMonthsName(arrayMonthsName)
                    component_calendar_booking_detail.showWeekOf(CalendarLocalization.today(), firstWeekDay)
                }
                tv_booking_detail_action_text.text =
                    getString(R.string.txt_booking_date_msg)
                // The first load for an appointment uses the current moment formatted in UTC with
                // a literal Z suffix, so the request does not depend on the device's time zone.
                // Later days come from weekCalendarListener.
                viewModel.requestOBookingOptions(
                    bookingArgs.bookingAction.idTask ?: DEFAULT_VALUE,
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.format(Date())
                )
            } else {
                component_calendar_booking_detail.isGone = true
                // Missing member-group task or task ids are sent as 0.
                viewModel.requestInductionBookingDetail(
                    bookingArgs.bookingAction.duration,
                    staffId = bookingArgs.bookingAction.idMemberGroupTask ?: DEFAULT_VALUE,
                    sessionId = bookingArgs.bookingAction.idTask ?: DEFAULT_VALUE
                )
            }
        }
    }

    /** The slots (or the member's appointment), listed through the shared adapter. */
    private val tasksObserver = BookingDetailObserver(this, 0)
    /** A booking or cancellation done: a result page, or back. */
    private val resultObserver = BookingDetailObserver(this, 1)
    /**
     * A null loading value is treated as false, which hides the spinner.
     */
    private val loadingObserver = Observer<Boolean?> { loading ->
        progressBar_loading.isVisible = loading == true
    }


    /**
     * Throws through requireView when there is no view, while findViewByIdCached returns null in
     * that case.
     */
    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    fun findViewByIdCached(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        viewModel.bookings.removeObserver(tasksObserver)
        viewModel.loading.removeObserver(loadingObserver)
        viewModel.bookingResult.removeObserver(resultObserver)
        super.onDestroyView()
    }


    companion object {
        /**
         * The fallback used for every missing id in the requests above.
         */
        const val DEFAULT_VALUE = 0
    }

}
