/*
 * Shows a dialog with hour, minute and second number pickers for choosing a duration. The caller
 * sets state before the dialog is shown. onCreateView builds the binding, and onViewCreated uses
 * state to set the title, picker ranges and starting values, then wires accept to a mode-0
 * ClickListener and cancel to a ClickDispatcher. On accept, that ClickListener passes the picker
 * values to state.listener and dismisses this dialog.
 */
package app.adapters.multi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.selection.callback.ClickDispatcher
import bindings.TimeDurationPickerBinding
import com.proyecto.sportlifeperu.R

class TimeDurationPickerDialog : DialogFragment() {

    /**
     * Cleared in onDestroyView so nothing stored here outlives the view.
     */
    internal val viewCache = mutableMapOf<Int, View>()

    private lateinit var binding: TimeDurationPickerBinding

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Read only in onViewCreated, so it must be set before the view is created; a null value makes
     * the dialog dismiss itself.
     */
    var state :TimePickerConfigData? = null

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        state?.run {

            binding.title.text = title
            // Each picker gets its range before its value, so the value is kept within the new
            // limits.
            binding.hourPicker.minValue = minHourValue
            binding.hourPicker.maxValue = maxHourValue
            // timeDefault is a total in seconds split into hours, minutes and seconds: 3725 gives
            // 1 hour, 2 minutes and 5 seconds.
            binding.hourPicker.value = (timeDefault / 3600)
            binding.minutePicker.minValue = minMinuteValue
            binding.minutePicker.maxValue = maxMinuteValue
            binding.minutePicker.value = ((timeDefault % 3600) / 60)
            binding.secondPicker.minValue = minSecondValue
            binding.secondPicker.maxValue = maxSecondValue
            binding.secondPicker.value = ((timeDefault % 3600) % 60)

            // Inside run, this is the state object, so the qualified this is needed to pass the
            // dialog itself.
            binding.acceptButton.setOnClickListener(ClickListener(this,binding,this@TimeDurationPickerDialog))
            binding.cancelButton.setOnClickListener(ClickDispatcher(this@TimeDurationPickerDialog))

        } ?: run {
            // Without state there is nothing to configure, so the dialog closes at once.
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. Each required child is then looked up in turn, and id keeps
        // the last one tried, so the exception names the first missing view.
        val viewW = layoutInflater.inflate(R.layout.dialog_time_duration_picker, null, false)
        var id = R.id.btn_accept
        val acceptButton = ViewBindings.findChildViewById<TextView>(viewW, id)
        if (acceptButton != null) {
            id = R.id.btn_cancel
            val cancelButton = ViewBindings.findChildViewById<TextView>(viewW, id)
            if (cancelButton != null) {
                id = R.id.guideline
                val guideline = ViewBindings.findChildViewById<Guideline>(viewW, id)
                if (guideline != null) {
                    id = R.id.guideline2
                    val guideline2 = ViewBindings.findChildViewById<Guideline>(viewW, id)
                    if (guideline2 != null) {
                        id = R.id.linearLayout2
                        val layout = ViewBindings.findChildViewById<LinearLayout>(viewW, id)
                        if (layout != null) {
                            id = R.id.numberPicker_hour
                            val hourPicker = ViewBindings.findChildViewById<NumberPicker>(viewW, id)
                            if (hourPicker != null) {
                                id = R.id.numberPicker_minute
                                val minutePicker = ViewBindings.findChildViewById<NumberPicker>(viewW, id)
                                if (minutePicker != null) {
                                    id = R.id.numberPicker_second
                                    val secondPicker = ViewBindings.findChildViewById<NumberPicker>(viewW, id)
                                    if (secondPicker != null) {
                                        id = R.id.tv_dialog_time_duration_title
                                        val title = ViewBindings.findChildViewById<TextView>(viewW, id)
                                        if (title != null) {
                                            id = R.id.tv_hour_acronym
                                            val hourAcronym = ViewBindings.findChildViewById<TextView>(viewW, id)
                                            if (hourAcronym != null) {
                                                id = R.id.tv_minute_acronym
                                                val minuteAcronym = ViewBindings.findChildViewById<TextView>(viewW, id)
                                                if (minuteAcronym != null) {
                                                    id = R.id.tv_seg_acronym
                                                    val secondAcronym = ViewBindings.findChildViewById<TextView>(viewW, id)
                                                    if (secondAcronym != null) {
                                                        val root = viewW as ConstraintLayout
                                                        // Must be assigned here because onViewCreated reads
                                                        // this lateinit field after the method returns.
                                                        binding = TimeDurationPickerBinding(
                                                            root, acceptButton, cancelButton, guideline, guideline2,
                                                            layout, hourPicker, minutePicker, secondPicker, title,
                                                            hourAcronym, minuteAcronym, secondAcronym
                                                        )
                                                        // Returns the same root the binding wraps, so the
                                                        // views configured later are the ones shown.
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + viewW.resources.getResourceName(id))
    }

}
