/*
 * Creates a chat for a member and staff pair on the IO dispatcher, then reports the outcome
 * through the view model's newConversationState.
 */
package app.chat.coroutines

import app.result.Result
import com.zalnerix.common.entities.api.chat.auth.UsersMember
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NewConversationWithStaffContinuation(viewModel: ProfessionalForNewChatViewModel, memberId: Int, staffId: Int) {
    val result = withContext(Dispatchers.IO) { viewModel.conversationActiveRepository.createNewChat(
        UsersMember(
            memberId,
            staffId
        )
    ) }
    // Any result other than Success is published as false with no conversation.
    when(result){
        is Result.Success -> {
            viewModel.newConversationState.setValue(Pair(true, result.value))
        }
        else -> {
            viewModel.newConversationState.setValue(Pair(false, null))
        }
    }
}
