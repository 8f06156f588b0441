package listeners

import app.messaging.MessageFolder
import com.zalnerix.common.component.AddElementButton
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory

/** The chat list screen (MyChatFragment): its rows, tabs, search, header icons and the add row. */
interface ChatListener : AddElementButton.AddElementListener {
    fun onConversationClick(conversation: ConversationActive?)
    fun onCategoryClick(category: ProfessionalCategory?)
    fun onTabSelected(position: Int)
    fun onSearch(type: MessageFolder, text: String)
    fun onQrClick()
    fun onSettingsClick()
    fun onRefreshCategories()
    fun onWalletClick()

    /** The inbox's add row starts a new chat from the professionals tab. */
    override fun onAddElement() = onTabSelected(MessageFolder.PROFESSIONALS.ordinal)
}
