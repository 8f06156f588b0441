/*
 * Shows diet intakes as expandable rows, handing each bind to IntakeViewHolder. The
 * selectedIntakeIds list is shared with the holder, which draws a row expanded when its idIntake
 * is in the list; a tap toggles that id and rebinds only that row.
 */
package app.diet.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.diet.Intake

class IntakeMenuAdapter(
    var intakes: ArrayList<Intake>,
    private val editable: Boolean,
    private val listener: IntakeMenuListener,
    private val selectedIntakeIds: ArrayList<Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return IntakeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.component_intake_menu_diet, parent, false
            )
        )
    }


    override fun getItemCount() = intakes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as IntakeViewHolder
        viewHolder.bindIntakeItem(
            intake = intakes[position],
            editable = editable,
            intakeIdsSelected = selectedIntakeIds,
            listener = listener,
            position = position
        )
        viewHolder.itemView.setOnClickListener {
            // a tap opens or closes the row's detail
            val id = intakes[position].idIntake
            // remove returns false when the id was absent, so one call both closes an open row and
            // otherwise opens it: with [3], tapping row 3 gives [] and tapping row 5 gives [3, 5].
            if (!selectedIntakeIds.remove(id)) selectedIntakeIds.add(id)
            notifyItemChanged(position)
        }
    }

}
