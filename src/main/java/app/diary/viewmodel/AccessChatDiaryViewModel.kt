/*
 * Starts a new-message check on the ViewModel's coroutine scope and posts its Boolean answer
 * through hasNewMessages for observers.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.ConversationActiveRepository
import app.tasks.SingleLiveEvent
import kotlinx.coroutines.launch

class AccessChatDiaryViewModel(
    val conversationActiveRepository: ConversationActiveRepository
) : ViewModel() {

    val hasNewMessages = SingleLiveEvent<Boolean>()

    fun hasNewMessages() {
        viewModelScope.launch { hasNewMessagesCollector() }
    }

}
