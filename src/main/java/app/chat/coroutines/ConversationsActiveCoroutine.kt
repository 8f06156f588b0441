/*
 * Reloads the view model's active conversations, dropping those with an empty last message, and
 * returns whether any remain.
 */
package app.chat.coroutines

import app.result.Result

object ConversationsActiveCoroutine {
    suspend fun run(viewModel: MyChatViewModel): Boolean {
        val result = viewModel.conversationActiveRepository.getConversationsActive(true)
        // Cleared before the result is checked, so a failed fetch leaves the list empty and
        // returns false.
        viewModel.conversationsActive.clear()

        if (result is Result.Success) {
            val filtered = result.data.filter { conversation -> conversation.lastMessage.isNotEmpty() }
            viewModel.conversationsActive.addAll(filtered)
        }

        return viewModel.conversationsActive.isNotEmpty()
    }
}
