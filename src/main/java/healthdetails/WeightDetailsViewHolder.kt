package healthdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One line of a weighing's details (name, icon, value, and its description that opens below). */
class WeightDetailsViewHolder(view: View) : RecyclerView.ViewHolder(view)
