/*
 * Pairs a DelegateBinding with a ProfessionalForNewChatListener for one list item and uses the
 * binding root as the item view.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.DelegateBinding
import listeners.ProfessionalForNewChatListener

class DelegateViewHolder(val binding: DelegateBinding, val delegate: ProfessionalForNewChatListener) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val TYPE: Int = 0
    }

}
