/*
 * Holder around one item view; its companion declares VIEW_TYPE as 0.
 */
package healthtest.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ItemPlaceholderViewHolder(view: View): RecyclerView.ViewHolder(view){
    companion object {
        const val VIEW_TYPE = 0
    }
}
