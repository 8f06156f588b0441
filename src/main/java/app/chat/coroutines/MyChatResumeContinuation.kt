/*
 * Waits for the active-conversation load and, only when it reports true, pushes state to the view
 * model's live data; a false result publishes nothing.
 */
package app.chat.coroutines

import app.messaging.MessageFolder
import kotlinx.coroutines.CoroutineScope

suspend fun MyChatResumeContinuation(scope: CoroutineScope, viewModel: MyChatViewModel, mode: MessageFolder?) {
    val conversationsActiveLoaded = viewModel.loadConversationsActive(scope).await()
    if (conversationsActiveLoaded) {
        if (mode == MessageFolder.INBOX) {
            viewModel.conversationsActiveLiveData.setValue(viewModel.sortedConversations())
        } else {
            // Other folders, including a null mode, only flag whether any active conversation
            // exists.
            viewModel.loadingLiveData.setValue(viewModel.conversationsActive.isNotEmpty())
        }
    }
}
