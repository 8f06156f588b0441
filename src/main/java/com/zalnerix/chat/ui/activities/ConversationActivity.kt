/*
 * Sets the conversation layout. On first creation only, it gives the layout's NavHostFragment the
 * nav_conversation graph, with the intent's extras passed on as start arguments.
 */
package com.zalnerix.chat.ui.activities

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.chat.nav.ConversationActivityArgs
import base.BaseActivity
import com.proyecto.sportlifeperu.R

/**
 * Host of the conversation screen. It is opened from the chat list (action_to_conversation_activity) and from a chat
 * push notification, both with the extras "conversation" (ConversationActive) and "staffcategory"; they become the
 * start arguments of ConversationFragment.
 */
class ConversationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation)
        // On recreation the NavHostFragment restores its own graph and back stack, and setting the
        // graph again would restart the conversation screen.
        if (savedInstanceState == null) {
            // Missing extras become an empty Bundle, so fromBundle is never handed null.
            val args = ConversationActivityArgs.fromBundle(intent.extras ?: Bundle())
            val navHost = supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
            navHost.navController.setGraph(R.xml.nav_conversation, Bundle().apply {
                putParcelable("conversation", args.conversation)
                putString("staffcategory", args.staffcategory)
            })
        }
    }
}
