/*
 * Header holder that supplies a search TextWatcher and a tab-selection listener, both forwarding
 * to ChatListener. Neither one is attached to a view in this class.
 */
package viewholders

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChatHeaderBinding
import app.messaging.MessageFolder
import listeners.ChatListener
import com.google.android.material.tabs.TabLayout

class SearchTabsViewHolder(
    val binding: ChatHeaderBinding,
    val delegate: ChatListener
) :
    RecyclerView.ViewHolder(binding.root) {

    var currentTabType: MessageFolder = MessageFolder.PROFESSIONALS

    /**
     * Each completed edit sends the whole text along with currentTabType. That value starts as
     * PROFESSIONALS and changes only when it is set from outside.
     */
    val searchWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // A null Editable sends nothing.
            s?.let {
                delegate.onSearch(currentTabType, s.toString())
            }
        }
    }

    val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {}

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Passes on the tab's position; currentTabType is not changed here.
            tab?.let { delegate.onTabSelected(it.position) }
        }
    }
}
