package app.chat.coroutines

import app.messaging.ChatMode
import kotlinx.coroutines.CoroutineScope

/**
 * A null mode falls to the else branch, which passes only whether the list is non-empty.
 */
suspend fun MyChatResumeContinuation(scope: CoroutineScope, viewModel: MyChatViewModel, mode: ChatMode?) {
    val conversationsActiveLoaded = viewModel.loadConversationsActive(scope).await()
    if (conversationsActiveLoaded) {
        if (mode == ChatMode.CHAT) {
            viewModel.conversationsActiveLiveData.k(viewModel.conversationsActive)
        } else {
            viewModel.loadingLiveData.k(viewModel.conversationsActive.isNotEmpty())
        }
    }
}
