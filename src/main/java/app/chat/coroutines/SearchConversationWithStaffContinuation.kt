/*
 * Looks up the existing conversation for the given id on the IO dispatcher. It publishes a pair:
 * the first value says whether the lookup worked, and the second is the conversation if one was
 * found.
 */
package app.chat.coroutines

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchConversationWithStaffContinuation(viewModel: ProfessionalForNewChatViewModel, memberId: Int) {
    val result = withContext(Dispatchers.IO) { viewModel.conversationActiveRepository.getConversationWithStaff(
        memberId,
    ) }
    when(result){
        is Result.Failure -> {
            // A missing conversation is still reported as a successful search
            if(result.exception is NoSuchElementException) {
                // This lets observers tell "no chat yet" (true, null) from a broken lookup (false,
                // null).
                viewModel.conversationActiveState.setValue(Pair(true, null))
            }else {
                viewModel.conversationActiveState.setValue(Pair(false, null))
            }
        }
        is Result.Success -> {
            viewModel.conversationActiveState.setValue(Pair(true, result.value))
        }
        is Result.Error -> viewModel.conversationActiveState.setValue(Pair(false, null))
    }
}
