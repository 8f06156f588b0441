/*
 * Holds one section row of ElementsSectionAdapter: the section title, the nested RecyclerView
 * whose adapter is assigned at bind time, and the selection object handed down to that nested
 * adapter.
 */
package app.workout.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace

class SportsListViewHolder(
    itemView: View,
    elementsSelectedToAddOrReplace: ElementsSelectedToAddOrReplace
) : RecyclerView.ViewHolder(itemView) {

    internal val elementsSelected = elementsSelectedToAddOrReplace
    val titleText: TextView = itemView.findViewById(R.id.tv_content_sport_activity_title)
    val recyclerView: RecyclerView = itemView.findViewById(R.id.rv_content_sport_activity)
}
