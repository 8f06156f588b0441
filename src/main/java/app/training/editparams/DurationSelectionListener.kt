/*
 * Receives the hours, minutes and seconds chosen in a duration picker and stores their total in
 * seconds on the edited serie. The parameter's metric decides whether the total goes to the rest
 * field or the duration field. The row text is then refreshed and the parameter's listener is
 * notified.
 */
package app.training.editparams

import android.content.Context
import android.widget.EditText
import app.adapters.multi.TimeDurationListener
import com.zalnerix.training.components.ExerciseMetric

class DurationSelectionListener(
    private val parameter: EditParameter,
    private val context: Context,
    private val editText: EditText
) : TimeDurationListener {
    override fun onDurationSet(hour: Int, min: Int, secs: Int) {
        val metric = parameter.type
        // Example: 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723 seconds.
        val seconds = (hour * 3600) + (min * 60) + secs
        when (metric) {
            ExerciseMetric.REST_TIME -> {
                parameter.serie.rest = seconds
                editText.setText(parameter.formatValue(metric, context))
            }
            ExerciseMetric.EXECUTION_TIME, ExerciseMetric.DURATION -> {
                parameter.serie.duration = seconds
                editText.setText(parameter.formatValue(metric, context))
            }
            else -> { }
        }
        // This call runs for every metric, including the else branch, where nothing was stored.
        parameter.notifyListener()
    }
}
