/*
 * Holds the six views of the conversation layout, all passed in by the constructor.
 */
package app.binding

import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.chat.ui.components.BottomBarSendMessageComponent
import com.zalnerix.chat.ui.components.ToolbarConversationComponent

/** View binding of fragment_conversation; ConversationCallbacks names the same views conversationButtons, ... */
class ConversationBinding(
    val root: ConstraintLayout,
    val bottomBar: BottomBarSendMessageComponent,
    val frameLoading: FrameLayout,
    val progressBarLoading: ProgressBar,
    val recyclerView: RecyclerView,
    val toolbar: ToolbarConversationComponent
) {
    /**
     * These getters have no fields of their own: each returns the constructor's view, so code
     * using either set of names reaches the very same objects.
     */
    val conversationButtons get() = bottomBar
    val conversationToolbar get() = toolbar
    val loadMoreProgress get() = progressBarLoading
    val messagesRV get() = recyclerView
}
