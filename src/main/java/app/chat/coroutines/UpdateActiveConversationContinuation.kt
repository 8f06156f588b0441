/*
 * Copies the repository's latest lastMessage, isNewMessage and date onto the matching conversation
 * the view model already holds, changing it in place; a null lookup leaves it untouched.
 */
package app.chat.coroutines

fun UpdateActiveConversationContinuation(viewModel: MyChatViewModel, conversationId: String) {
    val updatedConversation = viewModel.conversationActiveRepository.getUpdatedConversationActive(conversationId)
    if (updatedConversation != null) {
        // first throws NoSuchElementException if the view model holds no conversation with that
        // id.
        val viewConversation = viewModel.conversationsActive.first { it.idConversation == updatedConversation.idConversation }
        viewConversation.apply {
            lastMessage = updatedConversation.lastMessage
            isNewMessage = updatedConversation.isNewMessage
            date = updatedConversation.date
        }
    }
}
