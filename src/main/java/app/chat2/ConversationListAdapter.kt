/*
 * Feeds a chat screen's RecyclerView with a header row at position 0, followed by either active
 * conversations or professional categories, depending on the current MessageFolder. In the INBOX
 * folder, one extra "add new conversation" row follows the list. The header view type is 1, list
 * items are 2 and the add row is 3; getItemCount and getItemViewType must agree on that layout.
 * onCreateViewHolder builds one of three holders from the view type, and onBindViewHolder picks
 * its branch by the holder's class. The setters replace the list data, switch the folder and
 * flags, and then rebind everything.
 */
package app.chat2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.chat.ui.components.ConversationActiveComponent
import com.zalnerix.chat.ui.components.ProfessionalCategoryComponent
import com.zalnerix.common.component.AddElementButton
import com.zalnerix.common.component.SearchComponent
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import app.binding.ItemAddNewConversationBinding
import app.binding.ChatHeaderBinding
import listeners.ChatListener
import viewholders.ConstraintHolder
import viewholders.CoordinatorViewHolder
import viewholders.HeaderClickListener
import viewholders.SearchTabsViewHolder
import app.messaging.MessageFolder
import app.selection.callback.ClickDispatcher
import app.ui.binding.TaggedPayload

/**
 * searchVisible has no default, so every caller must say whether the header's search field starts
 * visible. hasConversations defaults to whether the initial conversation list is non-empty.
 */
class ConversationListAdapter(
    var contentType: MessageFolder = MessageFolder.PROFESSIONALS,
    val listener: ChatListener,
    val timeZoneData: TimeZoneData,
    listProfesionalCategories: List<ProfessionalCategory> = emptyList(),
    listConversationsActive: List<ConversationActive> = emptyList(),
    var hasConversations: Boolean = listConversationsActive.isNotEmpty(),
    var searchVisible: Boolean,
    var forceEmptyState: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter-owned copies of the data. Changing them from outside does not refresh the rows until
     * a notify call is made.
     */
    val professionalCategories = ArrayList<ProfessionalCategory>()
    val conversationsActive = ArrayList<ConversationActive>()

    /**
     * Copies the constructor lists into the adapter's own ArrayLists, so the setters' clear and
     * addAll calls never alter the caller's lists.
     */
    init {
        professionalCategories.clear()
        professionalCategories.addAll(listProfesionalCategories)
        conversationsActive.clear()
        conversationsActive.addAll(listConversationsActive)
    }

    override fun getItemCount(): Int {
        return when (contentType) {
            // Adds one row for the add-new-conversation button. For example, 3 conversations give
            // 3 + 1 + 1 = 5 rows: the header, 3 items and the add row at position 4.
            MessageFolder.INBOX -> conversationsActive.size + 1
            // The PROFESSIONALS folder has no add row, so 4 categories give 5 rows.
            MessageFolder.PROFESSIONALS -> professionalCategories.size
        } + 1 // This is for header layout
    }

    /**
     * The position check always compares against conversationsActive.size, even in PROFESSIONALS.
     * There, that branch returns 2 anyway, so every non-header row is an item.
     */
    override fun getItemViewType(position: Int): Int =
        when (position) {
            // The header is checked first, and conversationsActive.size + 1 is at least 1, so the
            // two cases never collide.
            0 -> 1
            (conversationsActive.size + 1) -> {
                // With an empty inbox, position 1 is the add row, so the screen shows only the
                // header and the button.
                if (contentType == MessageFolder.INBOX) 3 else 2
            }
            else -> {
                2
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchTabsViewHolder -> {
                val contentType = contentType
                val hasConversations = hasConversations
                // Only the list of the current folder decides emptiness; the other list is
                // ignored.
                val isEmpty = when (contentType) {
                    MessageFolder.INBOX -> {
                        conversationsActive.isEmpty()
                    }
                    MessageFolder.PROFESSIONALS -> {
                        professionalCategories.isEmpty()
                    }
                }
                val showNoSearchState = searchVisible
                val forceEmptyState = forceEmptyState

                // Search behaviour
                holder.binding.searchComponent.setVisibility(
                    if (showNoSearchState) View.VISIBLE else View.GONE
                )
                // The watcher is removed before clearing the text, so setText("") does not trigger
                // a search callback. It is re-added only after currentTabType is updated.
                holder.binding.searchComponent.removeTextWatcher(holder.searchWatcher)
                // The search text is kept across rebinds of the same folder and cleared only when
                // the folder differs from the one this holder last bound.
                if (contentType != holder.currentTabType) {
                    // Clear the previous search text when the content type changes
                    holder.binding.searchComponent.setText("")
                }
                holder.currentTabType = contentType
                holder.binding.searchComponent.addTextWatcher(holder.searchWatcher)

                // Message in empty state behabiour
                val tvFilterWithoutResultsVisibility = if (
                    (
                            holder.binding.searchComponent.getText().trim().isNotEmpty() && isEmpty
                            ) || forceEmptyState
                ) {
                    // The message appears when the trimmed search text is non-empty and the
                    // current list is empty, or whenever setIsEmpty forced it. A blank query over
                    // an empty list keeps it hidden.
                    View.VISIBLE
                } else {
                    View.GONE
                }
                holder.binding.tvMyChatFilterWithoutResults.setVisibility(tvFilterWithoutResultsVisibility)

                // Tabs behaviour
                holder.binding.tabsMyChat.removeOnTabSelectedListener(holder.tabListener)
                // Tab index 0 is the inbox and index 1 is professionals. The listener is detached
                // around selectTab so the programmatic selection is not reported as a user tab
                // change.
                val selectedTabPosition = if (contentType == MessageFolder.PROFESSIONALS) 1 else 0
                holder.binding.tabsMyChat.selectTab(holder.binding.tabsMyChat.getTabAt(selectedTabPosition))
                holder.binding.tabsMyChat.addOnTabSelectedListener(holder.tabListener)

                // Header behaviour
                holder.binding.headerAssistant.setOnClickLeftListener(HeaderClickListener(holder, 0))
                holder.binding.headerAssistant.setOnClickWalletListener(HeaderClickListener(holder, 1))
                holder.binding.headerAssistant.setOnClickRightListener(HeaderClickListener(holder, 2))

                // Search component
                holder.binding.searchComponent.setHint(
                    holder.itemView.context.getString(
                        when (contentType) {
                            MessageFolder.INBOX -> R.string.txt_search_conversation
                            MessageFolder.PROFESSIONALS -> R.string.txt_search_categories
                        }
                    )
                )
                holder.binding.searchComponent.setLegend(
                    holder.itemView.context.getString(
                        when (contentType) {
                            MessageFolder.INBOX -> R.string.txt_filter_search_conversation
                            MessageFolder.PROFESSIONALS -> R.string.txt_filter_search_categories
                        }
                    )
                )

                // Hide and disable the inbox tab if there are no available conversations
                val tab = holder.binding.tabsMyChat.getTabAt(0)
                tab?.view?.let { view ->
                    view.setEnabled(hasConversations)
                    // INVISIBLE rather than GONE keeps the tab's space, so the remaining tab does
                    // not shift position.
                    view.visibility = if (hasConversations) View.VISIBLE else View.INVISIBLE
                }
                // The observation group is the inverse of the inbox tab: shown only while there
                // are no conversations.
                holder.binding.groupTabObservationDisable.setVisibility(
                    if (!hasConversations) android.view.View.VISIBLE else android.view.View.GONE
                )
            }
            is ConstraintHolder -> {
                // The click target is found inside the add button component by
                // R.id.btn_add_new_element and dispatched to the holder's delegate.
                holder.binding.addButton.findViewById<View>(R.id.btn_add_new_element).setOnClickListener(
                    ClickDispatcher(holder.delegate)
                )
            }
            else -> {
                // Any holder that is neither a header nor an add row is cast to
                // CoordinatorViewHolder. A different holder class here would throw
                // ClassCastException.
                holder as CoordinatorViewHolder
                when (contentType) {
                    MessageFolder.INBOX -> {
                        // position - 1 skips the header, so row 1 shows element 0. elementAt
                        // throws if the list changed without a notify call.
                        val conversationActive = conversationsActive.elementAt(position - 1)

                        // The same item layout holds both component kinds, so each bind hides the
                        // one not used by the current folder. A recycled view would otherwise
                        // still show the other folder's data.
                        holder.binding.thirdValue.setVisibility(View.GONE)

                        // CONVERSATION ACTIVE ITEM
                        holder.binding.secondValue.setData(
                            itemData = conversationActive,
                            timeZoneData = holder.timeZoneData
                        )
                        holder.binding.secondValue.setVisibility(android.view.View.VISIBLE)
                        // The listener receives the bound position and the value 1 for a
                        // conversation. The professionals branch passes 0.
                        holder.itemView.setOnClickListener(
                            ItemClickListener(this@ConversationListAdapter, position, 1)
                        )
                    }
                    MessageFolder.PROFESSIONALS -> {
                        // PROFESSIONAL CATEGORY ITEM
                        val professionalCategory =
                            professionalCategories.elementAt(position - 1)

                        holder.binding.secondValue.setVisibility(View.GONE)

                        holder.binding.thirdValue.setData(professionalCategory)
                        holder.binding.thirdValue.setVisibility(View.VISIBLE)

                        holder.itemView.setOnClickListener(
                            ItemClickListener(this, position, 0)
                        )
                    }
                }
            }
        }
    }

    /**
     * Any view type other than 1 or 3 builds an item holder. Each branch looks up the views it
     * needs and fails with a NullPointerException if one of them is missing from the layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.header_my_chat, parent, false)
            val groupTabObservationDisable = view.requireChildView(R.id.group_tab_observation_disable) as Group
            val guideline3 = view.requireChildView(R.id.guideline3) as Guideline
            val headerAssistant = view.requireChildView(R.id.header_assistant) as HeaderAssistant
            val lineObservationDisable = view.requireChildView(R.id.line_observation_disable)
            val searchComponent = view.requireChildView(R.id.search_component) as SearchComponent
            val tabsMyChat = view.requireChildView(R.id.tabs_my_chat) as TabLayout
            val tvMyChatFilterWithoutResults =
                view.requireChildView(R.id.tv_my_chat_filter_without_results) as TextView
            val tvMyChatTitle = view.requireChildView(R.id.tv_my_chat_title) as TextView
            val tvObservationDisable = view.requireChildView(R.id.tv_observation_disable) as TextView
            SearchTabsViewHolder(
                binding = ChatHeaderBinding(
                    view as ConstraintLayout,
                    groupTabObservationDisable,
                    guideline3,
                    headerAssistant,
                    lineObservationDisable,
                    searchComponent,
                    tabsMyChat,
                    tvMyChatFilterWithoutResults,
                    tvMyChatTitle,
                    tvObservationDisable
                ),
                delegate = listener
            )
        } else {
            if (viewType == 3) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_add_new_conversation, parent, false)
                val addElementComponent = view.requireChildView(R.id.add_element_component) as AddElementButton
                ConstraintHolder(
                    binding = ItemAddNewConversationBinding(
                        view as ConstraintLayout,
                        addElementComponent
                    ),
                    delegate = listener
                )
            } else {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.component_content_my_chat, parent, false)
                val itemConversationActive =
                    view.requireChildView(R.id.item_conversation_active) as ConversationActiveComponent
                val itemProfessionalCategory =
                    view.requireChildView(R.id.item_professional_category) as ProfessionalCategoryComponent
                // The item holder takes the adapter's timeZoneData, which the INBOX branch passes
                // to the conversation component.
                CoordinatorViewHolder(
                    binding = TaggedPayload(
                        view as CoordinatorLayout,
                        itemConversationActive,
                        itemProfessionalCategory
                    ),
                    timeZoneData = timeZoneData
                )
            }
        }

    // Finds a child view that the layout must contain, failing when it is missing
    private fun View.requireChildView(id: Int): View =
        findViewById<View>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    /**
     * hasConversations is set to true even when conversationList is empty, which re-enables the
     * inbox tab in the header. A full notifyDataSetChanged is used because the row count and the
     * add row's position both depend on the list size.
     */
    fun setConversations(conversationList: List<ConversationActive>, showSearch: Boolean) {
        // Clearing forceEmptyState lets the empty message fall back to the search-text rule.
        conversationsActive.clear()
        conversationsActive.addAll(conversationList)
        contentType = MessageFolder.INBOX
        hasConversations = true
        forceEmptyState = false
        this.searchVisible = showSearch
        notifyDataSetChanged()
    }

    /** The professionals' twin of setConversations. */
    fun setCategories(categoryList: List<ProfessionalCategory>, showSearch: Boolean) {
        // Leaves hasConversations untouched, so the inbox tab keeps whatever state it had.
        professionalCategories.clear()
        professionalCategories.addAll(categoryList)
        contentType = MessageFolder.PROFESSIONALS
        forceEmptyState = false
        this.searchVisible = showSearch
        notifyDataSetChanged()
    }

    /** Shows or clears the header's empty-state message for the folder given. */
    fun setIsEmpty(isEmpty: Boolean, contentType: MessageFolder) {
        // Only the folder and the flag change; both lists are kept. The forced message stays until
        // setIsEmpty(false, ...), setConversations or setCategories clears it.
        this.contentType = contentType
        forceEmptyState = isEmpty
        notifyDataSetChanged()
    }
}
