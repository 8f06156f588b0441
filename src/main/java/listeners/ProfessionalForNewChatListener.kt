package listeners

import app.search.SearchListener
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat

/**
 * The staff list of a new chat (ProfessionalForNewChatFragment): its header (back arrow, search
 * text) and a staff row tapped, which opens the chat with that member of staff at their centre.
 */
interface ProfessionalForNewChatListener : SearchListener {
    fun onSearchProfessional(query: String?)
    fun onBackClick()
    fun onProfessionalClick(page: Int, limit: Int)

    override fun onClicked() = onBackClick()
    override fun onQueryChanged(query: String) = onSearchProfessional(query)
    fun onProfessionalSelected(professional: ProfessionalForNewChat) =
        onProfessionalClick(professional.idUser, professional.idCenter)
}
