/*
 * Shows one chat conversation by binding the toolbar, message list and send bar to a view model
 * that Koin creates with the conversation id from the navigation arguments. Observers are attached
 * in onViewCreated and removed in onDestroyView, which also closes the chat client. User actions
 * such as sending text or tapping a file first store a pending value on the view model. The chat
 * manager's connection state then decides whether to connect first or act at once. onStart and
 * onPause record and clear the displayed chat screen, and a broadcast receiver refreshes the last
 * message when a broadcast names this conversation.
 */
package com.zalnerix.chat.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.proyecto.sportlifeperu.R
import com.zalnerix.chat.ui.components.BottomBarSendMessageComponent
import com.zalnerix.chat.ui.components.ToolbarConversationComponent
import com.zalnerix.common.entities.uimodel.chat.Conversation
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.Message
import com.zalnerix.common.utils.FileStatus
import app.binding.ConversationBinding
import app.chat.ConnectionState
import app.chat.conversation.ConversationCallbacks
import app.chat.conversation.ConversationFragmentArgs
import app.chat.coroutines.ConversationViewModel
import app.chat2.ConversationAdapter
import app.prefs.ChatLocalPreferences.ChatScreen
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.registerNotExported

/**
 * Serves as the listener for the adapter's paging, the toolbar and the send bar, so their
 * callbacks arrive in the overrides below.
 */
class ConversationFragment : Fragment(),
    ConversationAdapter.LoadMoreListener, ToolbarConversationComponent.ConversationListener,
    BottomBarSendMessageComponent.SendMessageListener {

    companion object {
        const val ZERO_INDEX = 0
    }

    /**
     * Set only in onCreateView. The observers and listeners read it, so touching it before the
     * view is inflated throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ConversationBinding

    //region ATTRIBUTES AND PROPERTIES
    var messagesAdapter: ConversationAdapter? = null

    //region ADAPTER LISTENER
    override fun onLoadMore(currentPage: Int, ssidConversation: String) {
        // Forwards the adapter's page request, adding the conversation id from the navigation
        // arguments.
        conversationViewModel.loadLastMessages(
            conversationArgs.conversation.idConversation,
            currentPage,
            ssidConversation
        )
    }
    //endregion

    //region VIEWMODEL DEFINITION
    val conversationViewModel by viewModel<ConversationViewModel>(null) {
        // Resolved lazily, so the first access reads the navigation arguments and passes the
        // conversation id to the view model's constructor.
        parametersOf(conversationArgs.conversation.idConversation)
    }
    //endregion

    //region ARGS
    val conversationArgs by navArgs<ConversationFragmentArgs>()
    //endregion

    //region FLAGS
    var firstLoad = AtomicBoolean(true)
    //endregion

    //region LIFECYCLE
    override fun onPause() {
        super.onPause()
        // Clears the screen record that onStart saves, so the record exists only while the
        // fragment is between onStart and onPause.
        conversationViewModel.chatPreferences.clearDisplay()
    }

    override fun onStart() {
        super.onStart()
        conversationViewModel.chatPreferences.saveDisplay(ChatScreen.CONVERSATION, conversationViewModel.conversationId)
    }
    //endregion

    //region ON CREATE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, using the connectToChat flag carried in the arguments.
        conversationViewModel.checkIfConnected(conversationArgs.conversation.connectToChat)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Builds the binding by hand: each required child is looked up in turn, and the first
        // missing one throws a NullPointerException naming its resource.
        val view = inflater.inflate(R.layout.fragment_conversation, container, false)
        val bottombarConversationSendMessage =
            ViewBindings.findChildViewById<BottomBarSendMessageComponent>(view, R.id.bottombar_conversation_send_message)
        if (bottombarConversationSendMessage != null) {
            val frameLoading = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frame_loading)
            if (frameLoading != null) {
                val progressBarLoading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar_loading)
                if (progressBarLoading != null) {
                    val rvConversation = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_conversation)
                    if (rvConversation != null) {
                        val toolbarConversation =
                            ViewBindings.findChildViewById<ToolbarConversationComponent>(view, R.id.toolbar_conversation)
                        if (toolbarConversation != null) {
                            // The layout's root must be a ConstraintLayout, otherwise this cast
                            // throws a ClassCastException.
                            binding = ConversationBinding(
                                view as ConstraintLayout, bottombarConversationSendMessage,
                                frameLoading, progressBarLoading, rvConversation, toolbarConversation
                            )
                            return binding.root
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    view.resources.getResourceName(
                                        R.id.toolbar_conversation
                                    )
                                )
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(
                                    R.id.rv_conversation
                                )
                            )
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.progressBar_loading
                            )
                        )
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.frame_loading
                        )
                    )
                )
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.bottombar_conversation_send_message
                    )
                )
            )
        }
    }
    //endregion

    //region ON VIEW CREATED AND DESTROYED
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.apply {
            // Fills the toolbar only from the navigation arguments, so it shows what the caller
            // passed even before any data loads.
            setUrlPhoto(conversationArgs.conversation.urlImage)
            listener = this@ConversationFragment
            setIsOnlineStatus(conversationArgs.conversation.isOnline)
            setNameConversation(conversationArgs.conversation.name)
        }
        if (conversationArgs.conversation.isNotification) {
            // Runs only when the screen was opened from a notification.
            conversationViewModel.searchBasicData()
        }
        // Registered on the activity and paired with the unregister call in onDestroyView.
        activity?.registerNotExported(newMessageReceiver, IntentFilter("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES"))
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val linearLayoutManager =
                    binding.recyclerView.layoutManager as LinearLayoutManager
                // Example: with 20 items, a last visible position of 17 or more meets itemCount -
                // 3 and turns the toolbar's loading off; a null adapter skips the check.
                val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                messagesAdapter?.let { adapter ->
                    if (lastVisibleItemPosition >= adapter.itemCount - 3) {
                        binding.toolbar.setLoading(false)
                    }
                }
            }
        })

        binding.bottomBar.apply {
            listener = this@ConversationFragment
        }

        // All observers are bound to the view's lifecycle, so they stop receiving values once the
        // view is destroyed.
        conversationViewModel.conversationData.observe(viewLifecycleOwner, conversationObserver)
        conversationViewModel.eventData.observe(viewLifecycleOwner, stateObserver)
        conversationViewModel.messageData.observe(viewLifecycleOwner, messageObserver)
        conversationViewModel.errorData.observe(viewLifecycleOwner, errorObserver)
        conversationViewModel.fileUriData.observe(viewLifecycleOwner, ssidObserver)
        conversationViewModel.activeConversationData.observe(
            viewLifecycleOwner,
            activeConversationObserver
        )
        conversationViewModel.connectedData.observe(viewLifecycleOwner, notificationObserver)
        // Null page and null ssid request the first page of messages.
        conversationViewModel.loadLastMessages(
            conversationArgs.conversation.idConversation,
            null,
            null
        )
    }

    override fun onDestroyView() {
        // Disconnect from the chat server and release its client
        conversationViewModel.chatManager.apply {
            // Marks the state DISCONNECT before dropping the listener and shutting down the
            // client. A later send or file tap then sees DISCONNECT and calls connectToChat.
            atomicStatus.set(ConnectionState.DISCONNECT)
            listener = null
            client?.shutdown()
            client = null
        }

        //region REMOVE OBSERVERS
        conversationViewModel.conversationData.removeObserver(conversationObserver)
        // Removes each observer by the same instance that onViewCreated attached.
        conversationViewModel.eventData.removeObserver(stateObserver)
        conversationViewModel.messageData.removeObserver(messageObserver)
        conversationViewModel.errorData.removeObserver(errorObserver)
        conversationViewModel.fileUriData.removeObserver(ssidObserver)
        conversationViewModel.activeConversationData.removeObserver(activeConversationObserver)
        conversationViewModel.connectedData.removeObserver(notificationObserver)
        //endregion
        try {
            // Any exception from unregisterReceiver, such as when the receiver is not registered,
            // is swallowed so the view teardown continues.
            activity?.unregisterReceiver(newMessageReceiver)
        } catch (e: Exception) {
        }
        super.onDestroyView()
    }
    //endregion

    //region TOOLBAR LISTENER
    val newMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Null intents, other actions, a missing ID_NEW_MESSAGE extra and ids of other
        // conversations are all ignored.
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                if (it.action == "com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES") {
                    val idConversation = intent.getStringExtra("ID_NEW_MESSAGE")
                    if (idConversation != null
                        && conversationArgs.conversation.idConversation == idConversation
                    ) {
                        conversationViewModel.updateLastMessage()
                    }
                }
            }
        }
    }

    override fun navigateBack() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.onBackPressed()
    }

    //endregion

    override fun onFileClick(ssid: String) {
        // Locks the send bar and shows the overlay until ssidObserver or errorObserver restores
        // them.
        binding.bottomBar.binding.apply {
            //Hide icon and add progress
            progressBar.isVisible = true
            sendIcon.isInvisible = true

            messageInput.isEnabled = false
        }
        binding.frameLoading.isVisible = true
        // The pending download and message type are stored before the connection check, so they
        // are already in place on either branch.
        conversationViewModel.pendingDownloadUrl = ssid
        conversationViewModel.messageType.set(ConversationViewModel.MessageType.GET_FILE)
        // Check if chat server is disconnected
        if (conversationViewModel.chatManager.status == ConnectionState.DISCONNECT) {
            conversationViewModel.connectToChat()
        } else {
            // Ask server for a temporary url
            conversationViewModel.chatManager.getTemporaryMediaUrls(ssid)
        }
    }

    /**
     * Restores the input once the url of the requested file has arrived
     */
    private val ssidObserver = Observer<String?> { _ ->
        binding.frameLoading.isVisible = false
        binding.bottomBar.binding.apply {
            progressBar.isVisible = false
            sendIcon.isVisible = true
            messageInput.isEnabled = true
        }
    }

    override fun onMessageInput(message: String?) {
        // The text is stored first. If the state is neither DISCONNECT nor CONNECTED, nothing is
        // sent now and the text stays pending on the view model.
        conversationViewModel.pendingText = message

        when (conversationViewModel.chatManager.status) {
            ConnectionState.DISCONNECT -> conversationViewModel.connectToChat()
            ConnectionState.CONNECTED -> conversationViewModel.sendTempMessage()
            else -> Unit
        }
    }

    /**
     * Requested together, and only on versions below TIRAMISU.
     */
    val storagePermissions = arrayOf(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The document picker needs no storage permission on these versions.
            documentPickerLauncher.launch(arrayOf("*/*"))
        } else {
            // Below TIRAMISU the picker opens only after permissionLauncher reports that every
            // requested permission was granted.
            permissionLauncher.launch(storagePermissions)
        }
    }

    //region OBSERVERS
    /** The conversation's pages, its events and each new message: ConversationCallbacks, the fuller twin, shows them. */
    private val conversationObserver = ConversationCallbacks(this, 0)

    /**
     * This instance is the one attached to eventData; the next one is attached to messageData.
     */
    private val stateObserver = ConversationCallbacks(this, 1)

    private val messageObserver = ConversationCallbacks(this, 2)

    /**
     * Restores the send bar the same way ssidObserver does, then toasts the message half of the
     * pair; the FileStatus is not read.
     */
    private val errorObserver = Observer<Pair<FileStatus, String?>?> { error ->
        binding.bottomBar.binding.apply {
            //Show icon and hide progress
            progressBar.isVisible = false
            sendIcon.isVisible = true
            messageInput.isEnabled = true
        }
        Toast.makeText(activity, error?.second, Toast.LENGTH_SHORT).show()
    }

    /**
     * Any emission, including null, shows the message input; the value itself is not read.
     */
    private val activeConversationObserver =
        Observer<ConversationActive?> { conversationActive ->
            binding.bottomBar.showMessageInput()
        }

    /**
     * Example: a first value of false sees firstLoad true, so no banner appears, and firstLoad
     * becomes false. A later false then shows the reconnecting banner, while true or null never
     * does.
     */
    private val notificationObserver = Observer<Boolean?> { connectedConversation ->
        if (connectedConversation == false && !firstLoad.get()) {
            binding.bottomBar.showReconnecting()
        }

        firstLoad.set(false)
    }
    //endregion

    //region FILE PICKER
    val documentPickerLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) {
            // A null uri from a cancelled picker sends nothing; any other uri goes to
            // sendTempFile.
            it?.let(conversationViewModel::sendTempFile)
        }
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // One denied permission skips the picker. An empty result map passes the check,
            // because all is true on an empty collection.
            if (it.all { (_, value) -> value }) {
                documentPickerLauncher.launch(arrayOf("*/*"))
            }
        }
    //endregion

    override fun onConnectionLost() {
        // Passes the lost connection straight to the view model, which sets its own disconnected
        // state.
        conversationViewModel.setDisconnectedState()
    }
}
