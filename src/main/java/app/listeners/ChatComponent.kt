package app.listeners

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.diary.components.DiaryComponent
import app.diary.viewmodel.AccessChatDiaryViewModel
import app.dispatch.CallbackDispatcher
import app.selection.callback.ClickDispatcher
import app.util.LogUtils
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import extensions.registerNotExported

class ChatComponent constructor(

    @JvmField val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    @JvmField val accessChatViewModel: AccessChatDiaryViewModel

    ) : DiaryComponent {

    /**
     * bindView must run before release, or this throws UninitializedPropertyAccessException.
     */
    lateinit var viewComponent: View

    @JvmField val newMessagesObserver: Observer<Boolean?> = CallbackDispatcher(this)

    private val newMessagesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES") {
                // LiveData ignores re-adding the same observer with the same owner, but every
                // broadcast starts another HasNewMessagesCollector.
                observeUnreadMessages()
            }
        }
    }

    fun observeUnreadMessages() {
        accessChatViewModel.hasNewMessages.observe(
            lifecycleOwner,
            newMessagesObserver
        )

        accessChatViewModel.hasNewMessages()
    }

    override fun bindView(view: View) {
        viewComponent = view
    }

    override fun release() {
        viewComponent.findViewById<View>(R.id.cardview_item_chat)
            .setOnClickListener(ClickDispatcher(this))

        // If registration throws, only broadcast refreshes are lost; the click listener is already
        // set and the observe below still runs.
        try {
            context.registerNotExported(newMessagesReceiver, IntentFilter("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES"))
        } catch (e: Exception) {
            // Registration failures are ignored
        }
        // Starts the first unread check without waiting for a broadcast.
        observeUnreadMessages()
    }

    override fun getComponentType(): DiaryComponentEnum = DiaryComponentEnum.CHAT
}
