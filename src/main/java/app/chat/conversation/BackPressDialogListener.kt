/*
 * Dialog close listener that performs a back press on the conversation fragment's activity, and
 * does nothing when the fragment has no activity.
 */
package app.chat.conversation

import com.zalnerix.chat.ui.fragments.ConversationFragment

import app.adapters.multi.ResultScreenFragment

class BackPressDialogListener(val fragment: ConversationFragment) : ResultScreenFragment.ClickListener {

    override fun onClick() {
        fragment.activity?.onBackPressed()
    }
}
