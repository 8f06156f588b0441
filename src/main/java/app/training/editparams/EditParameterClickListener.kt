/*
 * Handles taps on a parameter row's edit button as a two-state toggle, driven by whether the
 * EditText is enabled. While the field is disabled, a tap either opens a picker dialog for
 * duration, load, date or hour, whose listener writes the result into the serie, or enables the
 * field for typing and switches the icon to save. While the field is enabled, a tap validates the
 * typed text. On failure it shows an inline error. On success it disables the field, hides the
 * keyboard, writes the parsed value into the serie and notifies the parameter's listener.
 */
package app.training.editparams

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.dispatch.RegionalUnits
import formatting.DecimalFormatter
import app.training.ui.PercentLoadDialog
import app.adapters.multi.TimeDurationPickerDialog
import app.adapters.multi.TimePickerConfigData
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.utils.DateUtils
import com.zalnerix.training.components.ExerciseMetric
import java.util.Calendar
import kotlin.math.roundToInt

class EditParameterClickListener(
    val editText: EditText,
    val parameter: EditParameter,
    private val bottomSeparator: View,
    private val context: Context,
    private val errorView: TextView,
    private val editButton: ImageView,
    private val contentView: ConstraintLayout,
    private val rootView: View,
    private val view: View
) : View.OnClickListener {

    /**
     * The tapped view argument shadows the view property, so the keyboard code below uses
     * this.view to reach the parent view.
     */
    override fun onClick(view: View?) {
        if (editText.isEnabled) {
            // Only repetitions, weight and distance are validated; every other metric passes.
            val hasError = when (parameter.type) {
                // Repetitions are free text limited to 50 characters.
                ExerciseMetric.REPETITIONS -> editText.text.toString().length > 50
                ExerciseMetric.WEIGHT -> {
                    val weight = parameter.parseNumber(editText.text.toString())
                    // The weight limits are checked on the Double's toString form: at most 7
                    // integer digits and at most 9 digits in total. Example: 12345.67 splits into
                    // "12345" and "67"; 5 ≤ 7 and 7 ≤ 9, so there is no error.
                    val parts = weight.toString().split(".")
                    try {
                        !(parts[0].length <= 7 && parts[0].length + parts[1].length <= 9)
                    } catch (e: IndexOutOfBoundsException) {
                        parts[0].length > 7
                    }
                }
                ExerciseMetric.DISTANCE -> {
                    // The distance is converted to meters before the comparison, so the 32000
                    // limit is in meters whatever unit is shown. Example: 20 in non-metric mode
                    // becomes about 32186.9 m, rounds above 32000 and is an error.
                    val distance = parameter.convertDistance(parameter.parseNumber(editText.text.toString()))
                    distance.roundToInt() > 32000
                }
                else -> false
            }
            // On error the field stays enabled so the user can correct it, and the edit button is
            // hidden until the text changes.
            if (hasError) {
                bottomSeparator.setBackgroundColor(ContextCompat.getColor(context, R.color.text_red))
                bottomSeparator.visibility = View.VISIBLE
                val textLengthErrorResId = when (parameter.type) {
                    ExerciseMetric.REPETITIONS -> {
                        context.getString(R.string.txt_limit_repetitions, "50")
                    }
                    ExerciseMetric.WEIGHT -> {
                        context.getString(R.string.txt_limit_load_weight)
                    }
                    ExerciseMetric.DISTANCE -> {
                        // The limit is shown in the user's unit: 32000 as is when metric,
                        // otherwise converted with toMiles and rounded to two decimals.
                        val length = if (RegionalUnits.isMetric(parameter.regionalConfig)) {
                            "32000"
                        } else {
                            DecimalFormatter.round(DecimalFormatter.toMiles(32000.0), 2)
                        }
                        context.getString(R.string.txt_limit_distance, length)
                    }
                    else -> ""
                }
                errorView.text = textLengthErrorResId
                errorView.visibility = View.VISIBLE
                // A new watcher is added on each failed save; each one removes itself after the
                // first text change.
                val textWatcher = ErrorClearWatcher(errorView, bottomSeparator, context, editButton, editText)
                editButton.visibility = View.INVISIBLE
                editText.addTextChangedListener(textWatcher)
            } else {
                // On success the idle row look is restored and the error UI is hidden before
                // saving.
                contentView.setBackgroundResource(R.drawable.corner_all_rounded_background_gray_edit_parameters)
                editButton.setImageDrawable(context.getDrawable(R.drawable.ic_edit))
                bottomSeparator.visibility = View.GONE
                errorView.visibility = View.GONE
                when (parameter.type) {
                    // DATE and HOUR are edited through the pickers opened in the disabled branch,
                    // so the typed-text save below is skipped for them.
                    ExerciseMetric.DATE, ExerciseMetric.HOUR -> { }
                    else -> {
                        editText.isEnabled = false
                        rootView.clearFocus()
                        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.hideSoftInputFromWindow(this.view.windowToken, 0)
                        // A value is only written back when the text differs from the current
                        // formatted value, so saving an unchanged row leaves the serie untouched.
                        // notifyListener below still runs either way.
                        if (editText.text.toString() != parameter.formatValue(parameter.type, context)) {
                            when (parameter.type) {
                                ExerciseMetric.REPETITIONS -> {
                                    parameter.serie.numberRepetition = editText.text.toString()
                                    editText.setText(parameter.serie.numberRepetition)
                                }
                                // Typed load is parsed leniently: "75 %" becomes 75.0, and
                                // unparseable text stores 0.0.
                                ExerciseMetric.LOAD -> {
                                    parameter.serie.load = parameter.parseNumber(editText.text.toString())
                                    editText.setText(
                                        editText.context.getString(
                                            R.string.txt_percentage_label_android,
                                            DecimalFormatter.format(DecimalFormatter.round(parameter.serie.load, 2))
                                        )
                                    )
                                }
                                ExerciseMetric.WEIGHT -> {
                                    val newWeight = editText.text.toString()
                                    // Non-metric input is divided by 2.20462, the same factor
                                    // weightText multiplies by. Example: typing 22.0462 stores
                                    // 10.0.
                                    parameter.serie.weight = if (RegionalUnits.isMetric(parameter.regionalConfig)) {
                                        parameter.parseNumber(newWeight)
                                    } else {
                                        parameter.parseNumber(newWeight) / 2.20462
                                    }
                                    editText.setText(parameter.weightText())
                                }
                                ExerciseMetric.DISTANCE -> {
                                    val newDistance = editText.text.toString()
                                    val convertedDistance =
                                        parameter.convertDistance(parameter.parseNumber(newDistance))
                                    // Distance is stored as whole meters, and the text is then
                                    // rebuilt from the stored value, so the user sees the rounded
                                    // result.
                                    parameter.serie.distance = convertedDistance.roundToInt()
                                    editText.setText(parameter.distanceText())
                                }
                                else -> { }
                            }
                        }
                    }
                }
                parameter.notifyListener()
            }
        } else {
            when (parameter.type) {
                ExerciseMetric.EXECUTION_TIME, ExerciseMetric.REST_TIME, ExerciseMetric.DURATION -> {
                    // Without a fragment manager no dialog can be shown, and the tap does nothing.
                    parameter.fragmentManager?.let {
                        val title = when (parameter.type) {
                            ExerciseMetric.EXECUTION_TIME -> {
                                context.getString(R.string.txt_execution_time_title)
                            }
                            ExerciseMetric.REST_TIME -> {
                                context.getString(R.string.txt_rest_time_title)
                            }
                            ExerciseMetric.DURATION -> {
                                context.getString(R.string.txt_duration_title)
                            }
                            else -> ""
                        }
                        // The picker starts from the stored seconds: rest for REST_TIME, duration
                        // for EXECUTION_TIME and DURATION. This matches the fields
                        // DurationSelectionListener writes to.
                        val default = if (parameter.type == ExerciseMetric.REST_TIME) {
                            parameter.serie.rest
                        } else {
                            parameter.serie.duration
                        }
                        val timeDuration = TimeDurationPickerDialog()
                        // The picker limits input to 8 hours, 59 minutes and 59 seconds.
                        val pickerConfig = TimePickerConfigData(
                            title = title,
                            maxHourValue = 8,
                            maxMinuteValue = 59,
                            maxSecondValue = 59,
                            timeDefault = default,
                            listener = DurationSelectionListener(parameter, context, editText)
                        )
                        timeDuration.state = pickerConfig
                        timeDuration.show(it, "DURATION_TAG")
                    }
                }
                ExerciseMetric.LOAD -> {
                    parameter.fragmentManager?.let {
                        val diag = PercentLoadDialog()
                        val weightListener = LoadSelectionListener(parameter, context, editText)
                        val oldPercent = parameter.serie.load
                        diag.listener = weightListener
                        // The stored load Double is truncated to an Int percent for the dialog's
                        // starting selection; LoadSelectionListener writes the chosen percent
                        // back.
                        diag.selectedPercent = oldPercent.toInt()
                        diag.show(it, "LOAD_DIALOG_TAG")
                    }
                }
                ExerciseMetric.DATE -> {
                    // With an empty datePerformed the picker opens on the current date. Otherwise
                    // the stored string is converted, parsed in the parameter's time zone and
                    // loaded into the calendar.
                    val calendar = Calendar.getInstance()
                    if (parameter.serie.datePerformed.isNotEmpty()) {
                        val dateAsString = parameter.serie.datePerformed
                        val convertedDate = DateUtils.convertDate(dateAsString)
                        val parsedDate = DateUtils.parseDate(
                            convertedDate,
                            "yyyy-MM-dd'T'HH:mm:ss",
                            parameter.timeZone.getTimeZoneByIana()
                        )
                        calendar.time = DateUtils.toDate(parsedDate, "yyyy-MM-dd'T'HH:mm:ss")
                    }
                    // Calendar.MONTH is zero-based, which is the form DatePickerDialog takes.
                    val datePickerDialog = DatePickerDialog(
                        context,
                        R.style.StyleDatePicker,
                        SerieDatePickerListener(parameter, context, editText),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )
                    datePickerDialog.show()
                }
                ExerciseMetric.HOUR -> {
                    // Loads the date the same way as DATE; the time picker opens in 24-hour mode
                    // to match the HH:mm display.
                    val calendar = Calendar.getInstance()
                    if (parameter.serie.datePerformed.isNotEmpty()) {
                        val dateAsString = parameter.serie.datePerformed
                        val convertedDate = DateUtils.convertDate(dateAsString)
                        val parsedDate = DateUtils.parseDate(
                            convertedDate,
                            "yyyy-MM-dd'T'HH:mm:ss",
                            parameter.timeZone.getTimeZoneByIana()
                        )
                        calendar.time = DateUtils.toDate(parsedDate, "yyyy-MM-dd'T'HH:mm:ss")
                    }
                    val timePickerDialog = TimePickerDialog(
                        context,
                        R.style.StyleDatePicker,
                        SerieTimePickerListener(parameter, context, editText),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        true
                    )
                    timePickerDialog.show()
                }
                else -> {
                    // Every other metric enters typing mode: active background, save icon,
                    // coloured separator, field enabled with its text selected, and the keyboard
                    // requested.
                    contentView.setBackgroundResource(R.drawable.corner_all_rounded_background_gray_edit_parameters_active)
                    editButton.setImageDrawable(context.getDrawable(R.drawable.ic_save))
                    bottomSeparator.setBackgroundColor(ContextCompat.getColor(context, R.color.corporate_color))
                    bottomSeparator.visibility = View.VISIBLE
                    editText.isEnabled = true
                    editText.requestFocus()
                    editText.selectAll()
                    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }

}
