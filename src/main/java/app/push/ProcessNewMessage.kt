/*
 * Adds a HomeViewModel extension that passes a parsed push notification to the conversation
 * repository and publishes the returned string through processedMessage.
 */
package app.push

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.notifications.ParseNotification
import kotlinx.coroutines.launch

fun HomeViewModel.processNewMessage(pushNotification: ParseNotification) {
    viewModelScope.launch {
        processedMessage.value = conversationActiveRepository.updateConversation(pushNotification)
    }
}
