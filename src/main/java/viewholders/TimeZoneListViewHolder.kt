/*
 * Pairs a TimeZoneItemBinding with its TimeZoneData and a ConversationAdapter.FileClickListener,
 * using the binding root as the item view; TYPE is 0.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.chat2.ConversationAdapter
import app.timezone.TimeZoneItemBinding
import com.zalnerix.common.entities.api.TimeZoneData

class TimeZoneListViewHolder(
    val binding: TimeZoneItemBinding,
    val timeZone: TimeZoneData,
    val listener: ConversationAdapter.FileClickListener
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val TYPE: Int = 0
    }
}
