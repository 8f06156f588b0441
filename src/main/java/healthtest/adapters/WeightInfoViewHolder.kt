/*
 * Holder for one weighing row bound by WeightHistoryAdapter; declares VIEW_TYPE 0.
 */
package healthtest.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class WeightInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
