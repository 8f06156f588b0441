/*
 * A click listener bound to one header button index. onClick reads the fragment's NavController at
 * click time and branches on the index, so the listener keeps no navigation state. Any index other
 * than 0 or 1 goes to the wallet.
 */
package center

import android.view.View
import app.clicks.ActionToNavToNotificationHistory
import app.clicks.MainCenterNavListener
import com.proyecto.sportlifeperu.R
import com.zalnerix.center.ui.MainCenterFragment
import drabetra.DrabeTraFragment

/**
 * The centre screen's header buttons: right (0) opens the notification history, left (1) the centre picker, whose
 * choice opens the QR check-in (MainCenterNavListener), the wallet button (2) the wallet; each only where the current
 * destination has the action.
 */
class HeaderClickCallback(val fragment: MainCenterFragment, val button: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val navController = fragment.navController
        // Without a current destination nothing happens, and not even the centre picker opens.
        val destination = navController.currentDestination ?: return
        when (button) {
            0 -> ActionToNavToNotificationHistory().let {
                // navigate throws when the current destination lacks the action, so the action is
                // checked first.
                if (destination.getAction(it.actionId) != null) navController.navigate(it)
            }
            1 -> DrabeTraFragment().apply { listener = MainCenterNavListener(fragment) }
                .show(fragment.parentFragmentManager, "SELECT CENTER")
            else -> if (destination.getAction(R.id.nav_to_wallet) != null) navController.navigate(R.id.nav_to_wallet)
        }
    }
}
