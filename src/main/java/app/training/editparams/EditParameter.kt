/*
 * Holds one editable metric of a training serie, together with the regional settings and time zone
 * used to show it, and builds the row view that displays and edits it. formatValue turns the value
 * stored in serie into display text for a metric. The click and picker listeners write new values
 * back into serie and then call notifyListener. Distances are stored in meters and weights in the
 * metric unit. When the regional config is not metric they are converted for display, and
 * convertDistance and parseNumber handle the reverse direction when typed text is saved.
 */
package app.training.editparams

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.dispatch.RegionalUnits
import formatting.DecimalFormatter
import app.settings.ui.ClickDispatcher
import app.tasks.CalendarLocalization
import callbacks.RegisterActivityCallbacks
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.utils.DateUtils
import com.zalnerix.training.components.ExerciseMetric
import java.text.ParseException

class EditParameter {
    /**
     * Shared mutable serie: edits from this row and from its dialogs are written here, and the
     * whole object is passed to the listener.
     */
    @JvmField val serie: EditSerie
    /**
     * When false, the row's button gets a grey tint and a ClickDispatcher instead of
     * EditParameterClickListener.
     */
    private val editable: Boolean
    val regionalConfig: RegionalConfigurationDataSettings
    @JvmField val timeZone: TimeZoneData
    val type: ExerciseMetric
    @JvmField val listener: RegisterActivityCallbacks?
    val fragmentManager: FragmentManager?
    private val hidden: Boolean

    constructor(
        editSerie: EditSerie,
        editable: Boolean,
        regionalConfig: RegionalConfigurationDataSettings,
        timeZoneData: TimeZoneData,
        type: ExerciseMetric,
        listener: RegisterActivityCallbacks? = null,
        fragmentManager: FragmentManager? = null,
        hidden: Boolean = false
    ) {
        this.serie = editSerie
        this.editable = editable
        this.regionalConfig = regionalConfig
        this.timeZone = timeZoneData
        this.type = type
        this.listener = listener
        this.fragmentManager = fragmentManager
        this.hidden = hidden
    }

    /**
     * Turns a distance typed in display units into meters. Metric input passes through unchanged,
     * while other input is treated as miles. Example: 1.0 gives 1 / 0.621371 * 1000 ≈ 1609.34.
     */
    fun convertDistance(distance: Double): Double {
        return if (RegionalUnits.isMetric(regionalConfig)) {
            distance
        } else {
            distance / 0.621371 * 1000
        }
    }

    /**
     * Formats serie.distance for display. In non-metric mode the value goes through
     * DecimalFormatter.toMiles and a two-decimal round, and the suffix is still metersText from
     * the regional config.
     */
    fun distanceText(): String {
        return if (RegionalUnits.isMetric(regionalConfig)) {
            val distance = serie.distance
            String.format("%s " + regionalConfig.metersText, distance)
        } else {
            String.format(
                "%s " + regionalConfig.metersText,
                DecimalFormatter.round(DecimalFormatter.toMiles(serie.distance.toDouble()), 2)
            )
        }
    }

    fun weightText(): String {
        // Example: a stored weight of 10.0 in non-metric mode becomes 10 * 2.20462 = 22.0462,
        // which is then passed to DecimalFormatter.round with 2 decimals.
        var weight: Double = if (RegionalUnits.isMetric(regionalConfig)) {
            serie.weight
        } else {
            serie.weight * 2.20462
        }
        return String.format(
            "%s %s",
            DecimalFormatter.format(DecimalFormatter.round(weight, 2)),
            regionalConfig.kilogramsText
        )
    }

    /**
     * Builds the display text for a metric. The when is used as an expression with no else, so a
     * new ExerciseMetric entry needs a branch here. The type argument, not the type field, picks
     * the branch.
     */
    fun formatValue(type: ExerciseMetric, context: Context): String {
        return when (type) {
            ExerciseMetric.REPETITIONS -> {
                // Empty repetitions text shows as 0; any other text, numeric or not, is shown as
                // stored.
                if (serie.numberRepetition.isEmpty()) "0" else serie.numberRepetition
            }
            ExerciseMetric.LOAD ->
                context.getString(
                    R.string.txt_percentage_label_android,
                    DecimalFormatter.format(DecimalFormatter.round(serie.load, 2))
                )
            ExerciseMetric.WEIGHT -> {
                weightText()
            }
            ExerciseMetric.EXECUTION_TIME -> CalendarLocalization.formatDuration(serie.duration)
            ExerciseMetric.REST_TIME -> CalendarLocalization.formatDuration(serie.rest)
            ExerciseMetric.DISTANCE -> distanceText()
            ExerciseMetric.DURATION -> CalendarLocalization.formatDuration(serie.duration)
            // A date that fails to parse shows as an empty string instead of throwing. The
            // regional date pattern falls back to dd/MM/yyyy when it is null.
            ExerciseMetric.DATE -> try {
                DateUtils.format(serie.datePerformed, regionalConfig.date ?: "dd/MM/yyyy", timeZone.getTimeZoneByIana())
            } catch (e: ParseException) {
                ""
            }
            // Uses the same fallback as DATE, and the hour always uses the 24-hour HH:mm pattern.
            ExerciseMetric.HOUR -> try {
                DateUtils.format(serie.datePerformed, "HH:mm", timeZone.getTimeZoneByIana())
            } catch (e: ParseException) {
                ""
            }
        }
    }

    /**
     * Pushes the whole serie to the optional callback and does nothing when no listener was given.
     */
    fun notifyListener() {
        listener?.onSerieChanged(serie)
    }

    fun parseNumber(text: String): Double {
        val sanitizedSB = StringBuilder()
        text.replace(",", ".").forEach { char ->
            if (char.isDigit() || char == '.') {
                sanitizedSB.append(char)
            }
        }
        var valueParsed = 0.0
        try {
            valueParsed = sanitizedSB.toString().toDouble()
        } catch (exception: NumberFormatException) {

        }
        return valueParsed
    }

    /**
     * Inflates one parameter row, fills in its title, icon and current value, wires the edit
     * button and appends the row to the parent's ly_contents container. Each call adds another
     * row.
     */
    fun addParameterView(context: Context, parent: View) {
        val containerLayout = parent.findViewById<LinearLayout>(R.id.ly_contents)

        val inflater = LayoutInflater.from(parent.context)
        // The row is inflated without a parent and attached explicitly by the addView at the end.
        val paramView = inflater.inflate(R.layout.item_edit_parameters, null, false)
        paramView.findViewById<TextView>(R.id.textView_title_edit_parameter).text = context.getString(type.labelRes)
        val paramTextView = paramView.findViewById<EditText>(R.id.et_edit_parameter)
        val bottomSeparatorView = paramView.findViewById<View>(R.id.edit_parameter_bottom_separator)
        val paramErrorTextView = paramView.findViewById<TextView>(R.id.tv_edit_serie_error)
        paramTextView.setText(formatValue(type, context))
        paramView.findViewById<ImageView>(R.id.imageView_edit_parameter).setImageResource(type.iconRes)
        val container = paramView.findViewById<ConstraintLayout>(R.id.container_edit_parameter)
        val editParamButton = paramView.findViewById<ImageView>(R.id.btn_edit_parameter)

        if (editable) {
            editParamButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.corporate_color))
            // The listener gets the row's views plus the outer parent, whose window token it uses
            // to hide the keyboard.
            editParamButton.setOnClickListener(
                EditParameterClickListener(
                    editText = paramTextView,
                    parameter = this,
                    bottomSeparator = bottomSeparatorView,
                    context = context,
                    errorView = paramErrorTextView,
                    editButton = editParamButton,
                    contentView = container,
                    rootView = paramView,
                    view = parent
                )
            )
        } else {
            editParamButton.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.gray_edit_parameters_active)
            )
            editParamButton.setOnClickListener(ClickDispatcher(this))
        }

        editParamButton.visibility = if (hidden) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        containerLayout.addView(paramView)
    }
}
