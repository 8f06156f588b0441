/*
 * Dialog that offers ways to wait for a full schedule, configured from a WaitingListOptionsData
 * set before the view is created. onViewCreated picks one of three setups from the two mode flags.
 * With both flags set, it shows two radios and keeps accept disabled until a radio is clicked.
 * With one flag set, it shows a single title and message for that mode and enables accept at once.
 * At accept time, the result is read from the automatic-booking radio's checked state. Views come
 * from a per-id lookup cache that onDestroyView clears. With no data, the dialog dismisses
 * immediately.
 */
package app.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import app.booking.WaitingListRepository
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.entities.api.booking.Schedule

/**
 * Asks how to wait for a full schedule: a notification (NOTIFICATION) or an automatic booking
 * (AUTOMATIC). The choice goes to optionListener and then the dialog closes.
 */
class WaitingListOptionsDialog : DialogFragment() {

    /**
     * The two flags decide which options are offered. minutes is used only as the argument of the
     * automatic-booking message strings.
     */
    data class WaitingListOptionsData(
        val schedule: Schedule,
        val sendNotification: Boolean,
        val automaticBooking: Boolean,
        val minutes: Int
    )

    /**
     * Lookup results keyed by view id, filled lazily by findCachedView.
     */
    private val views = mutableMapOf<Int, View?>()

    /**
     * Shared by the radio buttons and the cancel view: a choice enables accept; cancel dismisses
     * without calling optionListener.
     */
    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.btn_waiting_option_send_notification, R.id.btn_waiting_option_automatic_booking -> {
                findCachedView<Button>(R.id.btn_waiting_option_accept_and_continue)!!.isEnabled = true
            }

            R.id.btn_waiting_option_cancel -> {
                dismiss()
            }
        }
    }

    /**
     * Read only in onViewCreated, so it must be assigned before the dialog's view is created.
     */
    var data: WaitingListOptionsData? = null
        set(value) {
            field = value
        }

    /**
     * The default does nothing, so if no listener is set, accept only closes the dialog.
     */
    var optionListener: (WaitingListRepository.WaitingListType) -> Unit = { }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_waiting_list_options_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // apply returns its non-null receiver, so the elvis dismiss runs only when data is null.
        data?.apply {
            findCachedView<HeaderDoubleText>(R.id.header_double_text)!!.setSubtitile(
                schedule.activity.name
            )
            // Both modes: the combined layout with two radios replaces the single title and
            // message. Accept stays disabled until onClickListener sees a click on either radio.
            if (sendNotification && automaticBooking) {
                findCachedView<LinearLayout>(R.id.layout_waiting_list_options_complete)!!.visibility =
                    View.VISIBLE
                findCachedView<AppCompatTextView>(R.id.tv_waiting_option_unit_action)!!.visibility =
                    View.GONE
                findCachedView<AppCompatTextView>(R.id.tv_waiting_option_unit_title)!!.visibility =
                    View.GONE
                findCachedView<Button>(R.id.btn_waiting_option_accept_and_continue)!!.isEnabled =
                    false
                findCachedView<RadioButton>(R.id.btn_waiting_option_send_notification)!!.setOnClickListener(
                    onClickListener
                )
                findCachedView<RadioButton>(R.id.btn_waiting_option_automatic_booking)!!.setOnClickListener(
                    onClickListener
                )
                // For paid schedules, the radio label takes bookingInfo.amountCredits as its
                // argument; otherwise a label resource with no arguments is used.
                findCachedView<RadioButton>(R.id.btn_waiting_option_automatic_booking)!!.text =
                    if (this.schedule.bookingInfo.isPayment) {
                        getString(
                            R.string.txt_automatic_schedule_credits,
                            this.schedule.bookingInfo.amountCredits
                        )
                    } else {
                        getString(
                            R.string.txt_automatic_schedule,
                        )
                    }
                // Both variants format minutes; isPayment only selects which resource is used.
                findCachedView<AppCompatTextView>(R.id.tv_waiting_option_automatic_booking_message)!!.text =
                    if (this.schedule.bookingInfo.isPayment) {
                        getString(
                            R.string.txt_automatic_schedule_credits_text_credits,
                            minutes
                        )
                    } else {
                        getString(
                            R.string.txt_automatic_schedule_credits_text,
                            minutes
                        )
                    }
            } else if (sendNotification) {
                findCachedView<LinearLayout>(R.id.layout_waiting_list_options_complete)!!.visibility =
                    View.GONE
                findCachedView<AppCompatTextView>(R.id.tv_waiting_option_unit_action)!!.visibility =
                    View.VISIBLE
                findCachedView<AppCompatTextView>(R.id.tv_waiting_option_unit_title)!!.visibility =
                    View.VISIBLE
                findCachedView<AppCompatTextView>(R.id.tv_waiting_option_unit_action)!!.text =
                    getString(R.string.txt_notification_queue_message)
                findCachedView<AppCompatTextView>(R.id.tv_waiting_option_unit_title)!!.text =
                    getString(R.string.txt_notification_queue)
                findCachedView<Button>(R.id.btn_waiting_option_accept_and_continue)!!.isEnabled =
                    true
            } else if (automaticBooking) {
                findCachedView<LinearLayout>(R.id.layout_waiting_list_options_complete)!!.visibility =
                    View.GONE
                findCachedView<AppCompatTextView>(R.id.tv_waiting_option_unit_action)!!.visibility =
                    View.VISIBLE
                findCachedView<AppCompatTextView>(R.id.tv_waiting_option_unit_title)!!.visibility =
                    View.VISIBLE
                findCachedView<AppCompatTextView>(R.id.tv_waiting_option_unit_action)!!.text =
                    if (this.schedule.bookingInfo.isPayment) {
                        getString(
                            R.string.txt_automatic_schedule_credits_text_credits,
                            minutes
                        )
                    } else {
                        getString(
                            R.string.txt_automatic_schedule_credits_text,
                            minutes
                        )
                    }
                findCachedView<AppCompatTextView>(R.id.tv_waiting_option_unit_title)!!.text =
                    if (this.schedule.bookingInfo.isPayment) {
                        getString(
                            R.string.txt_automatic_schedule_credits,
                            this.schedule.bookingInfo.amountCredits
                        )
                    } else {
                        getString(
                            R.string.txt_automatic_schedule,

                            )
                    }
                findCachedView<Button>(R.id.btn_waiting_option_accept_and_continue)!!.isEnabled =
                    true
                // The radio is hidden inside the combined layout but is still read at accept time;
                // checking it here is what makes accept report AUTOMATIC.
                findCachedView<RadioButton>(R.id.btn_waiting_option_automatic_booking)!!.isChecked =
                    true
            }
            findCachedView<Button>(R.id.btn_waiting_option_accept_and_continue)!!.setOnClickListener {
                // Reads the radio state directly from the view at click time. Any state other than
                // the automatic-booking radio being checked, including when neither mode flag is
                // set, yields NOTIFICATION.
                val selectedButton = if (
                    this@WaitingListOptionsDialog.view?.findViewById<RadioButton>(
                        R.id.btn_waiting_option_automatic_booking
                    )!!.isChecked
                ) {
                    WaitingListRepository.WaitingListType.AUTOMATIC
                } else {
                    WaitingListRepository.WaitingListType.NOTIFICATION
                }
                optionListener(selectedButton)
                dismiss()
            }
            // The cancel view is wired in every case, while the radios get onClickListener only
            // when both modes are offered.
            findCachedView<AppCompatTextView>(R.id.btn_waiting_option_cancel)!!.setOnClickListener(
                onClickListener
            )
        } ?: dismiss()


    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the lookups so a recreated view is searched afresh instead of returning views
        // from the old layout.
        views.clear()
    }

    /**
     * getOrPut treats a stored null as absent, so an id missing from the view is searched again on
     * each call. The result is cast to T without a check.
     */
    fun <T : View?> findCachedView(viewId: Int): T? = views.getOrPut(key = viewId) {
        this.view?.findViewById(viewId)
    } as T
}
