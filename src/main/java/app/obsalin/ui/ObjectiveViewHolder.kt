/*
 * Caches one objective cell's title and nested template list, plus the delegate that the adapter
 * hands to that list's nested adapter.
 */
package app.obsalin.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R

class ObjectiveViewHolder(
  val delegate: ObsaLinActions,
  view: View
): RecyclerView.ViewHolder(view) {
  val objectiveTitle = view.findViewById<TextView>(R.id.tv_objective_title)
  val templatesRecycler = view.findViewById<RecyclerView>(R.id.rv_templates_by_objective)
}
