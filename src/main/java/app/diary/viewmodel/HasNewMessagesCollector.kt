/*
 * Computes the new-messages flag from the repository and posts it to hasNewMessages.
 */
package app.diary.viewmodel

import app.repository2.HasNewMessagesFunction

internal suspend fun AccessChatDiaryViewModel.hasNewMessagesCollector() {
    hasNewMessages.value = HasNewMessagesFunction(conversationActiveRepository)()
}
