/*
 * Hosts the notification navigation graph. onCreate inflates the layout, gets the NavController
 * from its NavHostFragment, and forwards the activity's idPush and message arguments to the
 * history screen through ActionToNotificationHistory.
 */
package com.zalnerix.notifications.activity

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import com.proyecto.sportlifeperu.R
import base.BaseActivity
import app.ui.notifications.NotificationHistoryActivityArgs
import notifications.navigation.ActionToNotificationHistory

/***
 * Host activity for [NotificationHistoryFragment]
***/

class NotificationHistoryActivity : BaseActivity() {

    /******************************************* Variables *********************************************************/

    private val navArgs by navArgs<NotificationHistoryActivityArgs>()


    /******************************************* Live cycle ********************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_history)

        // The cast fails if the layout has no NavHostFragment with this id.
        val navHost = supportFragmentManager.findFragmentById(R.id.notification_nav_host) as NavHostFragment
        val navController = navHost.navController
        val action = ActionToNotificationHistory(navArgs.idPush,navArgs.message)
        // Navigation runs only when the current destination defines this action; otherwise, or
        // with no current destination, the host stays where it is.
        navController.currentDestination?.getAction(R.id.action_to_notification_history)?.let {
            navController.navigate(action)
        }
    }
}
