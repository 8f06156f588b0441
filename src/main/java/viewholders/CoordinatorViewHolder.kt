/*
 * Holds a TaggedPayload of a CoordinatorLayout and two chat components, plus TimeZoneData. The
 * payload's firstValue, cast to CoordinatorLayout, becomes the RecyclerView item view.
 */
package viewholders

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TaggedPayload
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.chat.ui.components.ConversationActiveComponent
import com.zalnerix.chat.ui.components.ProfessionalCategoryComponent

class CoordinatorViewHolder(val binding: TaggedPayload<CoordinatorLayout, ConversationActiveComponent, ProfessionalCategoryComponent>, val timeZoneData: TimeZoneData) :
    RecyclerView.ViewHolder(
        binding.firstValue as CoordinatorLayout
    )
