/*
 * Holder for the weight history header, which contains the chart and measure tabs.
 */
package healthtest.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class WeightHeaderViewHolder(view: View): RecyclerView.ViewHolder(view){
    companion object {
        const val VIEW_TYPE = 0
    }
}
