/*
 * Holds the poll header row; no behaviour beyond the base holder.
 */
package app.diary.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class HeaderViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
