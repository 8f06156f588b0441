/*
 * Pairs an ItemAddNewConversationBinding with its AddElementListener and uses the binding's root
 * as the item view.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAddNewConversationBinding
import com.zalnerix.common.component.AddElementButton

class ConstraintHolder(
    val binding: ItemAddNewConversationBinding,
    val delegate: AddElementButton.AddElementListener
) : RecyclerView.ViewHolder(binding.root)
