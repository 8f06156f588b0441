/*
 * Shows the chat home list, where a single adapter shows either inbox conversations or
 * professional categories. The adapter is created on the first LiveData emission. onViewCreated
 * registers a broadcast receiver and the LiveData observers, then calls initData. Each emission
 * goes to the adapter together with a flag saying whether that folder's full list holds at least
 * DEFAULT_TAB items. Adapter callbacks for tab switches and searches write new values into the
 * view model's LiveData, and these return to the adapter through the same observers. onDestroyView
 * undoes the registrations and drops the adapter, and onResume and onPause mark and clear the
 * displayed screen in chat preferences.
 */
package com.zalnerix.chat.ui.fragments

import app.chat2.ConversationListAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import databinding.FragmentMyChatBinding
import listeners.ChatListener
import app.messaging.MessageFolder
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.ChatLocalPreferences
import app.chat.conversation.ActionToConversationActivity
import app.chat.conversation.ActionToProfessionalForNewChat
import app.chat.coroutines.MyChatViewModel
import extensions.registerNotExported

class MyChatFragment : Fragment(), ChatListener {

    private lateinit var navController: NavController
    lateinit var binding: FragmentMyChatBinding
    /**
     * The list adapter, which also tracks the folder currently shown through its contentType. It
     * is null until the first observer emission and again after onDestroyView.
     */
    @JvmField var tabState: ConversationListAdapter? = null
    val viewModel: MyChatViewModel by viewModel()

    private val newMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            // Broadcasts are acted on only while the inbox folder is shown; with the professionals
            // folder shown they are ignored.
            if (intent.action == "com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES" &&
                tabState?.contentType == MessageFolder.INBOX
            ) {
                // A broadcast without a message id changes nothing.
                val messageId = intent.getStringExtra("ID_NEW_MESSAGE") ?: return
                tabState?.let {
                    viewModel.updateActiveConversation(messageId)
                    // The conversation is updated before sortedConversations is read, so the list
                    // handed to the adapter already includes the update.
                    it.setConversations(viewModel.sortedConversations(), isChatLimitReached(MessageFolder.INBOX))
                }
            }
        }
    }

    /**
     * Each list shows its folder, switching the tab; the first one builds the adapter.
     */
    private val conversationsObserver = Observer<List<ConversationActive>?> {
        // A null list becomes empty. The limit flag counts the view model's full
        // conversationsActive, not the emitted list: a search showing 2 of 6 conversations still
        // passes true, since 6 >= 5.
        listAdapter().setConversations(it.orEmpty(), isChatLimitReached(MessageFolder.INBOX))
    }
    private val categoriesObserver = Observer<List<ProfessionalCategory>?> {
        listAdapter().setCategories(it.orEmpty(), isChatLimitReached(MessageFolder.PROFESSIONALS))
    }
    private val refreshingObserver = Observer<Boolean?> { isRefreshing ->
        binding.swipeLayoutMyChat.isRefreshing = isRefreshing == true
    }
    private val emptyStateObserver = Observer<Boolean?> {
        listAdapter().setIsEmpty(
            isEmpty = it == true,
            contentType = tabState?.contentType ?: MessageFolder.INBOX
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the binding stays valid until the next onCreateView replaces
        // it.
        binding = FragmentMyChatBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        // The receiver is registered on the activity, so it must be unregistered in onDestroyView
        // to avoid outliving this view.
        activity?.registerNotExported(newMessageReceiver, IntentFilter("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES"))
        viewModel.conversationsActiveLiveData.observe(viewLifecycleOwner, conversationsObserver)
        viewModel.professionalCategoriesLiveData.observe(viewLifecycleOwner, categoriesObserver)
        viewModel.emptyStateLiveData.observe(viewLifecycleOwner, emptyStateObserver)
        viewModel.loadingLiveData.observe(viewLifecycleOwner, refreshingObserver)
        binding.swipeLayoutMyChat.setOnRefreshListener {
            // Pull-to-refresh republishes only the categories, whichever folder is shown; the
            // spinner follows loadingLiveData.
            viewModel.publishProfessionalCategories()
        }
        binding.swipeLayoutMyChat.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.corporate_color)
        )
        binding.rvMainChat.scrollToPosition(0)
        // Called after every observer is attached.
        viewModel.initData()
    }

    override fun onDestroyView() {
        viewModel.professionalCategoriesLiveData.removeObserver(categoriesObserver)
        viewModel.conversationsActiveLiveData.removeObserver(conversationsObserver)
        viewModel.emptyStateLiveData.removeObserver(emptyStateObserver)
        viewModel.loadingLiveData.removeObserver(refreshingObserver)
        // Clearing the adapter makes the next view build a fresh one and attach it to its own
        // RecyclerView.
        tabState = null
        try {
            activity?.unregisterReceiver(newMessageReceiver)
        } catch (e: Exception) {
            // the receiver may not be registered
        }
        super.onDestroyView()
    }

    /**
     * Returns the existing adapter or builds one with the view model's time zone data and the
     * search bar hidden. A new adapter is stored and attached to rvMainChat, so later calls reuse
     * it.
     */
    private fun listAdapter(): ConversationListAdapter = tabState ?: ConversationListAdapter(
        listener = this,
        timeZoneData = viewModel.settingsRepository.getTimeZoneData(),
        searchVisible = false
    ).also {
        tabState = it
        binding.rvMainChat.adapter = it
    }

    override fun onConversationClick(conversation: ConversationActive?) {
        val action = ActionToConversationActivity(conversation ?: return, null)
        // Navigates only if the current destination defines this action; a second tap after
        // navigation has left this screen is ignored.
        if (navController.currentDestination?.getAction(action.actionId) != null) {
            navController.navigate(action)
        }
    }

    override fun onCategoryClick(category: ProfessionalCategory?) {
        val action = ActionToProfessionalForNewChat(category)
        if (navController.currentDestination?.getAction(R.id.action_to_professional_for_new_chat) != null) {
            navController.navigate(action)
        }
    }

    override fun onTabSelected(position: Int) {
        // The position is matched against the enum ordinal. The INBOX ordinal reshows the sorted
        // conversations, and any other position republishes the categories.
        if (position == MessageFolder.INBOX.ordinal) {
            // Setting the value directly sends it through conversationsObserver; LiveData.setValue
            // must run on the main thread.
            viewModel.conversationsActiveLiveData.value = viewModel.sortedConversations()
        } else {
            viewModel.publishProfessionalCategories()
        }
    }

    override fun onSearch(type: MessageFolder, text: String) {
        when (type) {
            MessageFolder.INBOX -> {
                viewModel.conversationsActiveLiveData.value = if (text.isNotEmpty()) {
                    // Case-insensitive substring match on the name, run against the full list each
                    // time rather than the last result.
                    viewModel.conversationsActive.filter { it.name.contains(text, true) }
                } else {
                    // Empty text restores the unfiltered list.
                    viewModel.conversationsActive
                }
            }
            MessageFolder.PROFESSIONALS -> {
                viewModel.professionalCategoriesLiveData.value = if (text.isNotEmpty()) {
                    viewModel.professionalCategories.filter { it.name.contains(text, true) }
                } else {
                    // a new list holding every category
                    viewModel.professionalCategories.map { it }
                }
            }
            else -> {
            }
        }
    }

    override fun onQrClick() {
        // The QR, settings and wallet routes only navigate from the main_chat destination.
        if (navController.currentDestination?.id == R.id.main_chat) {
            navController.navigate(R.id.nav_to_qr)
        }
    }

    override fun onSettingsClick() {
        if (navController.currentDestination?.id == R.id.main_chat) {
            navController.navigate(R.id.nav_to_settings)
        }
    }

    override fun onRefreshCategories() {
        viewModel.publishProfessionalCategories()
    }

    override fun onWalletClick() {
        if (navController.currentDestination?.id == R.id.main_chat) {
            navController.navigate(R.id.nav_to_wallet)
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes the shown folder, or null before the adapter exists.
        viewModel.onResume(tabState?.contentType)
        viewModel.chatPreferences.saveDisplay(ChatLocalPreferences.ChatScreen.CONVERSATION_ACTIVE, null)
    }

    override fun onPause() {
        super.onPause()
        viewModel.chatPreferences.clearDisplay()
    }

    /**
     * True when the chosen folder's full list in the view model has DEFAULT_TAB or more items. Any
     * folder other than INBOX counts categories. For example, 4 conversations give false and 5
     * give true.
     */
    fun isChatLimitReached(contentType: MessageFolder): Boolean {
        val isInbox = contentType == MessageFolder.INBOX
        return if (isInbox) {
            viewModel.conversationsActive.size >= DEFAULT_TAB
        } else {
            viewModel.professionalCategories.size >= DEFAULT_TAB
        }
    }

    companion object {
        /**
         * Threshold used by isChatLimitReached.
         */
        const val DEFAULT_TAB = 5
    }
}
