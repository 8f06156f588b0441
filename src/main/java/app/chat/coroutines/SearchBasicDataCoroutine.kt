/*
 * Fetches info for the view model's current conversation and publishes it as an active
 * conversation for the logged-in user; any exception leaves activeConversationData unchanged.
 */
package app.chat.coroutines

import com.zalnerix.common.entities.api.chat.conversationactive.toConversationActive

object SearchBasicDataCoroutine {
    suspend fun run(viewModel: ConversationViewModel) {
        try {
            val responseData = viewModel.conversationRepository.getConversationInfo(viewModel.conversationId)
            viewModel.activeConversationData.value = responseData.toConversationActive(viewModel.loginRepository.getUserId())
        } catch (e: Exception) {
            // Errors are ignored
        }
    }
}
