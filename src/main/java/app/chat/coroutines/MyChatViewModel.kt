/*
 * Holds the chat list screen's state: two lists filled from repositories, and single-event live
 * data that the UI observes. initData launches loading in viewModelScope, where helper objects in
 * this package clear and refill the lists, and this class then sorts and publishes them. The
 * helpers write to the lists directly, so their contents reflect the most recent load, whether or
 * not it succeeded.
 */
package app.chat.coroutines

import kotlinx.coroutines.launch
import app.messaging.MessageFolder
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import app.chat.repository.ChatRepository
import app.prefs.ChatLocalPreferences
import app.repository2.ConversationActiveRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class MyChatViewModel(
    val settingsRepository: SettingsRepository,
    val chatPreferences: ChatLocalPreferences,
    val chatRepository: ChatRepository,
    val conversationActiveRepository: ConversationActiveRepository
) : ViewModel() {

    val professionalCategoriesLiveData = SingleLiveEvent<List<ProfessionalCategory>?>()
    val conversationsActiveLiveData = SingleLiveEvent<List<ConversationActive>?>()
    val loadingLiveData = SingleLiveEvent<Boolean?>()
    val emptyStateLiveData = SingleLiveEvent<Boolean?>()

    /**
     * Mutable buffers shared with the coroutine helpers; publishProfessionalCategories passes
     * observers a copy, so a later refill does not change a list they already received.
     */
    val professionalCategories = arrayListOf<ProfessionalCategory>()
    val conversationsActive = arrayListOf<ConversationActive>()

    /**
     * The Deferred yields true when at least one conversation is left after the empty-last-message
     * filter.
     */
    fun loadConversationsActive(scope: CoroutineScope) =
        scope.async { ConversationsActiveCoroutine.run(this@MyChatViewModel) }

    fun publishProfessionalCategories() {
        professionalCategoriesLiveData.value = ArrayList(professionalCategories)
    }

    /**
     * Two stable sorts: the second, on isNewMessage, takes priority, and the first's date order
     * survives among ties. Example: A (2020, new message), B (2022, read) and C (2021, new
     * message) sort by date to B, C, A and then to C, A, B.
     */
    fun sortedConversations(): List<ConversationActive> {
        return conversationsActive
            .sortedWith(ConversationDateComparator())
            .sortedWith(NewMessageFirstComparator())
    }

    private class ConversationDateComparator : Comparator<ConversationActive> {
        /**
         * A null string gives null; other strings are read with the fixed pattern as UTC times.
         */
        private fun parseDate(date: String?): Date? {
            date ?: return null
            val format = "yyyy-MM-dd'T'HH:mm:ss"
            return SimpleDateFormat(format, Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(date)
        }

        /**
         * Arguments are swapped, so newer dates come first; because compareValues ranks null below
         * any date, conversations without a date end up last.
         */
        override fun compare(o: ConversationActive, o1: ConversationActive): Int =
            compareValues(parseDate(o1.date), parseDate(o.date))
    }

    private class NewMessageFirstComparator : Comparator<ConversationActive> {
        /**
         * Swapped arguments put true before false, so conversations with a new message come first.
         */
        override fun compare(o: ConversationActive, o1: ConversationActive): Int =
            compareValues(o1.isNewMessage, o.isNewMessage)
    }

    fun initData() {
        viewModelScope.launch { InitDataCoroutine.run(this@MyChatViewModel, this) }
    }

    fun onResume(mode: MessageFolder? = null) {
        viewModelScope.launch { MyChatResumeContinuation(this, this@MyChatViewModel, mode) }
    }

    fun updateActiveConversation(conversationId: String) = UpdateActiveConversationContinuation(this, conversationId)
}
