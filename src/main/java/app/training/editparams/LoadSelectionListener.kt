/*
 * Receives the percentage picked in the load dialog and stores it as the serie's load. It then
 * refreshes the row text as a formatted percentage and notifies the parameter's listener.
 */
package app.training.editparams

import android.content.Context
import android.widget.EditText
import app.training.ui.PercentSelectListener
import com.zalnerix.training.components.ExerciseMetric

class LoadSelectionListener(
    private val parameter: EditParameter,
    private val context: Context,
    private val editText: EditText
) : PercentSelectListener {
    override fun onPercentSelected(percent: Int) {
        parameter.serie.load = percent.toDouble()
        editText.setText(parameter.formatValue(ExerciseMetric.LOAD, context))
        parameter.notifyListener()
    }
}
