/*
 * Routes LiveData updates and activity results for the conversation screen by the integer kind
 * given at construction, so one class can act as several observers and result callbacks. onChanged
 * handles a page of messages (0), a connection event (1), one new message (2), a file status pair
 * (3), a link to open (4) and toolbar data (5); any other kind shows a retry dialog.
 * onActivityResult treats kind 7 as a picked document and any other kind as a permission result
 * map, which either opens the document picker or explains the missing permission. Every branch
 * that reads the value casts it, so a value of the wrong type fails there.
 */
package app.chat.conversation

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.proyecto.sportlifeperu.R
import com.zalnerix.chat.ui.fragments.ConversationFragment
import com.zalnerix.common.entities.uimodel.chat.Conversation
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.Message
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.utils.FileStatus

import app.chat.coroutines.ConversationViewModel
import app.chat2.ConversationAdapter
import app.chat2.MessageOrderSorter
import app.dispatch2.TaskDispatchRunnable
import app.adapters.multi.PermissionsDialogFragment
import app.adapters.multi.ResultScreenFragment

/**
 * kind is fixed per instance and picks the branch in both callback methods; 0 to 5 and 7 have
 * their own branches, and every other value falls to the defaults.
 */
class ConversationCallbacks(
    val fragment: ConversationFragment,
    val kind: Int,
) : Observer<Any?>, ActivityResultCallback<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val pageMessagesResult = value as Conversation?
                fragment.binding.loadMoreProgress.visibility = View.GONE
                // A null page changes nothing beyond the progress bar hidden above.
                pageMessagesResult?.let { dataTmp ->
                    fragment.messagesAdapter?.let { messagesAdapter ->
                        messagesAdapter.nextPage = dataTmp.nextPage
                        messagesAdapter.token = dataTmp.token
                        // An older page goes to the front, and the whole list is then re-sorted
                        // with MessageOrderSorter; nextPage and token from the page replace the
                        // adapter's paging state.
                        messagesAdapter.messages.addAll(0, dataTmp.messages)
                        messagesAdapter.messages.sortWith(MessageOrderSorter())
                        messagesAdapter.notifyItemRangeInserted(0, dataTmp.messages.size)
                    } ?: run {
                        // The first page builds the adapter, passing the opponent id with the
                        // image URL (empty when null) and the time zone data from the settings
                        // repository.
                        fragment.messagesAdapter = ConversationAdapter(
                            dataTmp,
                            fragment,
                            Pair(
                                first = fragment.conversationArgs.conversation.idOpponent,
                                second = fragment.conversationArgs.conversation.urlImage.orEmpty()
                            ),
                            fragment.conversationViewModel.settingsRepository.getTimeZoneData()
                        )
                        fragment.binding.messagesRV.adapter = fragment.messagesAdapter
                    }
                    // firstLoad is cleared after the first scroll, so only the first page
                    // delivered jumps to the newest message.
                    if (fragment.firstLoad.get() && fragment.messagesAdapter != null) {
                        fragment.binding.messagesRV.scrollToPosition(fragment.messagesAdapter!!.itemCount.minus(other = 1))
                        fragment.firstLoad.set(false)
                    }
                }
            }

            1 -> {
                val event = value as ConversationViewModel.ConversationEvent?
                when (event) {
                    ConversationViewModel.ConversationEvent.CHAT_CONNECTED -> {
                        try {
                            // unregisterReceiver throws when the receiver is not registered; the
                            // empty catch lets repeated CHAT_CONNECTED events pass without
                            // crashing.
                            fragment.activity?.unregisterReceiver(fragment.newMessageReceiver)
                        } catch (e: Exception) {}
                    }

                    ConversationViewModel.ConversationEvent.MESSAGE_SENT -> {
                        fragment.binding.conversationButtons.clearAllFiles()
                    }

                    else -> {
                    }
                }
            }

            2 -> {
                val message = value as Message
                val layoutManager = fragment.binding.messagesRV
                    .layoutManager as LinearLayoutManager
                // This is read before the message is added, so it is compared below with the
                // enlarged item count.
                val lastItemPos = layoutManager.findLastVisibleItemPosition()
                fragment.messagesAdapter?.also { adapter ->
                    val messages = adapter.messages
                    // A new message gets the order after the last one, e.g. a last order of 41
                    // gives 42; an empty list makes last() throw, and the first message gets 0.
                    val lastMessageOrder = try {
                        messages.last()
                            .order.plus(other = 1)
                    } catch (e: Exception) {
                        0L
                    }
                    message.order = lastMessageOrder
                    messages.add(message)
                    adapter.notifyDataSetChanged()
                    // The new-messages notice is shown whenever the last visible position is short
                    // of the final item; the branch below may hide it again.
                    if (lastItemPos < (adapter.itemCount - 1)) {
                        fragment.binding.conversationToolbar.visibleNewMessagesNotice(value = true)
                    }
                    // For a message whose author is not the opponent, a TaskDispatchRunnable is
                    // posted to the main thread after 200 ms. A message from the opponent only
                    // auto-scrolls when the user is near the end.
                    if (fragment.conversationArgs.conversation.idOpponent != message.idAuthor) {
                        Handler(Looper.getMainLooper()).postDelayed(
                            TaskDispatchRunnable(fragment, adapter),
                            200L
                        )
                    } else if (lastItemPos >= adapter.itemCount.minus(other = 5)) {
                        // Near the end means within five items: with 20 items, a last visible
                        // position of 15 or more scrolls to position 19 and hides the notice.
                        fragment.binding.messagesRV.smoothScrollToPosition(adapter.itemCount.minus(other = 1))
                        fragment.binding.conversationToolbar.visibleNewMessagesNotice(value = false)
                    }
                }

            }

            // Kind 3 carries a file status with optional text. Both failure statuses show a toast,
            // reset the view model state and drop the attached files.
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val result = value as Pair<FileStatus, String?>
                when (result.first) {
                    FileStatus.FILE_ERROR -> {
                        Toast.makeText(
                            fragment.requireContext(),
                            R.string.txt_generic_error_message,
                            Toast.LENGTH_SHORT
                        ).show()
                        fragment.conversationViewModel.resetState()
                        fragment.binding.conversationButtons.clearAllFiles()
                    }

                    FileStatus.FILE_SIZE_NOT_SUPPORTED -> {
                        // The size error text is formatted with the fixed value 5.
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.txt_size_file_error, 5L),
                            Toast.LENGTH_SHORT,
                        ).show()
                        fragment.conversationViewModel.resetState()
                        fragment.binding.conversationButtons.clearAllFiles()
                    }

                    FileStatus.FILE_SUCCESS -> {
                        // On success, the returned text replaces the input text, or an empty
                        // string does when the text is null.
                        fragment.binding.conversationButtons.setInputText(textMessageTyped = result.second.orEmpty())
                    }

                    else -> {}
                }
            }

            4 -> {
                val messageEventButtonAction = value as String
                fragment.binding.conversationButtons.clearAllFiles()
                fragment.binding.loadMoreProgress.visibility = View.GONE
                val context = fragment.requireContext()
                // Opens the link as a custom tab tinted with the corporate color
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    val extras = Bundle()
                    // Under the Custom Tabs protocol, an intent carrying the session extra is a
                    // custom tab request even when the binder is null, so this extra is what lets
                    // the toolbar color take effect.
                    extras.putBinder("android.support.customtabs.extra.SESSION", null)
                    intent.putExtras(extras)
                    intent.putExtra(
                        "android.support.customtabs.extra.TOOLBAR_COLOR",
                        ContextCompat.getColor(context, R.color.corporate_color)
                    )
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                    // Uri.parse does not validate the text. A link that no installed app can open
                    // surfaces as an exception from startActivity and shows the browser-not-found
                    // toast.
                    intent.data = Uri.parse(messageEventButtonAction)
                    ContextCompat.startActivity(context, intent, null)
                } catch (e: Exception) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.txt_url_browser_not_found),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            5 -> {
                val conversationActive = value as ConversationActive
                with(fragment.binding.conversationToolbar) {
                    setUrlPhoto(url = conversationActive.urlImage)
                    setIsOnlineStatus(isOnline = conversationActive.isOnline)
                    setNameConversation(name = conversationActive.name)
                }
            }

            else -> {
                // Any other kind shows an error dialog that cannot be cancelled. Its primary
                // button reconnects to the chat through RetryDialogListener, and its close action
                // backs out of the screen through BackPressDialogListener.
                val dialogFragment = ResultScreenFragment().apply {
                    resultData = ResultData(
                        headTitle = fragment.getString(R.string.txt_ops),
                        titleResId = fragment.getString(R.string.txt_something_didnt_go_well),
                        descriptionResId = fragment.getString(R.string.txt_msg_modal_error_try_again),
                        txtPrimaryButton = fragment.getString(R.string.btn_txt_try_again),
                        isCancelable = false,
                        typeResultScreen = TypeResultScreen.DOUBLE_TEXT,
                        levelResultScreen = LevelResultScreen.ERROR,
                    ).apply {
                        listener1 = RetryDialogListener(fragment = fragment)
                        closeAction = BackPressDialogListener(fragment = fragment)
                    }
                }
                dialogFragment.show(fragment.parentFragmentManager, "TRY_AGAIN_DIALOG")
            }
        }
    }

    override fun onActivityResult(value: Any?) {
        when (kind) {
            7 -> {
                // A null Uri means no document was picked, and nothing is sent; otherwise the file
                // goes to the view model as a temporary file.
                val result = value as Uri?
                result?.let { fileUri ->
                    fragment.conversationViewModel.sendTempFile(fileUri)
                }
            }

            else -> {
                // True when at least one of the requested permissions was denied
                val isPermitsAccepted = (value as Map<*, *>).values.any { it == false }
                if (isPermitsAccepted) {
                    // When the system advises no rationale for READ_EXTERNAL_STORAGE,
                    // shouldShowSetting is true. The dialog then uses the settings wording, and
                    // PermissionRationaleListener's cancel action opens the app's settings page
                    // instead of requesting the permissions again.
                    val shouldShowSetting = !ActivityCompat
                        .shouldShowRequestPermissionRationale(
                            fragment.requireActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    val fileChatPermissionDescExplain = if (shouldShowSetting) {
                        R.string.txt_permission_files_chat_explain_android
                    } else {
                        R.string.txt_permission_files_chat_explain
                    }
                    PermissionsDialogFragment().apply {
                        permissionData = PermissionsDialogFragment.PermissionDataModel(
                            title = fragment.getString(R.string.txt_to_send_files),
                            subtitle = fragment.getString(R.string.txt_must_give_permission),
                            message = fragment.getString(R.string.txt_permission_files_char_question),
                            descriptionmessage = fragment.getString(fileChatPermissionDescExplain),
                            acceptButton = fragment.getString(R.string.btn_txt_accept_and_continue),
                            cancelButton = fragment.getString(R.string.btn_txt_cancel),
                            listener = PermissionRationaleListener(
                                openSettings = shouldShowSetting,
                                fragment = fragment
                            )
                        )
                    }.show(fragment.parentFragmentManager, "FILES_CHAT_PERMISSION_DIALOG")
                } else {
                    fragment.documentPickerLauncher.launch(arrayOf("*/*"))
                }
            }
        }
    }
}
