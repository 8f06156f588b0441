/*
 * Handles a pick in the selector dialog: it shows the chosen execution's name in the exercise row,
 * passes its id to the listener, then closes the dialog.
 */
package app.training2

import android.widget.TextView
import app.adapters.multi.SingleSelectorDialog
import actions.EditSerieActions
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.workout.Execution

class ExecutionSelectionListener(
    private val executions: Array<Execution>,
    private val tabsHolder: ExerciseViewHolder2,
    private val listener: EditSerieActions,
    private val bottomSheet: SingleSelectorDialog
) : SingleSelectorDialog.SelectorItemListener {

    override fun onItemSelected(value: Int) {
        // value is used as an index into executions, so it must be within its bounds.
        val execution = executions[value]
        tabsHolder.itemView.findViewById<TextView>(R.id.tv_execution_type).text = execution.name
        listener.selectSerie(execution.id)
        bottomSheet.dismiss()
    }
}
