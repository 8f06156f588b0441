/*
 * Holder for the flexibility header; FlexibilityTestAdapter compares viewType against its
 * VIEW_TYPE, 0.
 */
package healthtest.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class FlexibilityHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view){
    companion object {
        const val VIEW_TYPE = 0
    }
}
