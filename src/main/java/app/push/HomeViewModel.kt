/*
 * Holds the push-related repositories and exposes one-shot events. checkHasNewMessages runs
 * HasNewMessagesFunction on the IO dispatcher and publishes its answer through hasNewMessages.
 * processNewMessage fills processedMessage.
 */
package app.push

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.ConversationActiveRepository
import app.repository2.HasNewMessagesFunction
import app.repository2.RegisterTokenRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(
    val registerTokenRepository: RegisterTokenRepository,
    val conversationActiveRepository: ConversationActiveRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    val hasNewMessages = SingleLiveEvent<Boolean>()

    val processedMessage = SingleLiveEvent<String>()

    fun checkHasNewMessages() {
        viewModelScope.launch {
            val hasNewMessagesResponse = withContext(Dispatchers.IO) {
                HasNewMessagesFunction(conversationActiveRepository)()
            }
            // Assigning value directly works because viewModelScope resumes on the main thread
            // once withContext returns.
            hasNewMessages.value = hasNewMessagesResponse
        }
    }

}
