/*
 * Opens a single-choice dialog of the session's execution types when the exercise's execution
 * button is tapped, and hands the dialog, the holder and the edit actions to
 * ExecutionSelectionListener. Only kind 0 acts here: onClick ignores every other kind. The private
 * constructor lets each public constructor fix its kind.
 */
package app.diet.menu

import android.view.View
import actions.EditSerieActions
import app.adapters.multi.SingleSelectorDialog
import app.training2.ExecutionSelectionListener
import app.training2.ExerciseViewHolder2
import androidx.fragment.app.FragmentManager
import com.zalnerix.common.entities.api.training.workout.Execution

/**
 * A tap that opens a list to pick one item. Kind 0: the execution-type button of the exercise details, which lists the
 * session's execution types. (MultiTypeAdapter builds it for the shop's sub-categories as well: that kind's
 * constructor joins with the shop's screens.)
 */
class HealthScoreItemClickListener private constructor(
    private val kind: Int,
    private val holder: Any?,
    private val fragmentManager: FragmentManager?,
    private val items: Array<*>,
    private val listener: Any?
) : View.OnClickListener {

    /**
     * Always kind 0 with a non-null fragment manager, so the casts and the !! in onClick hold for
     * listeners built here.
     */
    constructor(holder: ExerciseViewHolder2, fragmentManager: FragmentManager, executions: Array<Execution>, actions: EditSerieActions) :
        this(0, holder, fragmentManager, executions, actions)

    override fun onClick(view: View) {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            val executions = items as Array<Execution>
            val dialog = SingleSelectorDialog()
            dialog.items = ArrayList(executions.map { it.name })
            dialog.listener = ExecutionSelectionListener(executions, holder as ExerciseViewHolder2, listener as EditSerieActions, dialog)
            dialog.show(fragmentManager!!, "EXECUTION_TYPE_SELECTOR")
        }
    }
}
