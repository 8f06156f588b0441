/*
 * Pairs a ShopProductBinding with TimeZoneData and a ConversationAdapter.FileClickListener; the
 * binding root is the item view and TYPE is 0.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ShopProductBinding
import app.chat2.ConversationAdapter
import com.zalnerix.common.entities.api.TimeZoneData

class TimeZoneSelectorViewHolder(
    val binding: ShopProductBinding,
    val timeZone: TimeZoneData,
    val listener: ConversationAdapter.FileClickListener
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val TYPE: Int = 0
    }
}
