/*
 * Holds the header row, which sits at adapter position zero.
 */
package app.notificationhistory

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object{
        const val HEADER_POSITION = 0
    }
}
