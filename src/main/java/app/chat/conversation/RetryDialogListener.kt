/*
 * Dialog retry listener that asks the conversation view model to connect to the chat again.
 */
package app.chat.conversation

import com.zalnerix.chat.ui.fragments.ConversationFragment

import app.adapters.multi.ResultScreenFragment

class RetryDialogListener(val fragment: ConversationFragment) : ResultScreenFragment.ClickListener {

    override fun onClick() {
        fragment.conversationViewModel.connectToChat()
    }

}
