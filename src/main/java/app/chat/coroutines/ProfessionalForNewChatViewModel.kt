/*
 * Holds the state for picking a professional to start a chat with: a copy of the list given at
 * construction and three SingleLiveEvent outputs that the functions in this package fill in.
 * Searching runs directly on the caller's thread. The two repository calls are launched in
 * viewModelScope, so they are cancelled along with the view model.
 */
package app.chat.coroutines

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import app.repository2.ConversationActiveRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat

class ProfessionalForNewChatViewModel(listProfessionals: List<ProfessionalForNewChat>, val conversationActiveRepository: ConversationActiveRepository): ViewModel() {

    val professionalsLiveData = SingleLiveEvent<List<ProfessionalForNewChat>>()
    val conversationActiveState = SingleLiveEvent<Pair<Boolean, ConversationActive?>>()
    val newConversationState = SingleLiveEvent<Pair<Boolean, ConversationActive?>>()
    /**
     * A new ArrayList filled from the given list, so later changes to the caller's list do not
     * affect searches.
     */
    val allProfessionals = ArrayList<ProfessionalForNewChat>().apply { clear(); addAll(listProfessionals) }

    fun searchProfessionals(query: String?) = SearchProfessionalsContinuation(viewModelScope, query, this)

    fun searchConversationWithStaffProfessional(staffId: Int) {
        viewModelScope.launch { SearchConversationWithStaffContinuation(this@ProfessionalForNewChatViewModel, staffId) }
    }

    /**
     * idUser goes in as memberId and idCenter as staffId of NewConversationWithStaffContinuation.
     */
    fun newConversationWithStaff(idUser: Int, idCenter: Int) {
        viewModelScope.launch { NewConversationWithStaffContinuation(this@ProfessionalForNewChatViewModel, idUser, idCenter) }
    }
}
