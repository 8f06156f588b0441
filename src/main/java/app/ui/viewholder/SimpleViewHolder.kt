package app.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Simple ViewHolder to use in simple adapters
 */
class SimpleViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    companion object {
        /**
         * Zero is what RecyclerView's default getItemViewType returns.
         */
        const val VIEW_TYPE = 0
    }
}
