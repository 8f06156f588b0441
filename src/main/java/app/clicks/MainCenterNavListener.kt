/*
 * Handles a DrabeTraFragment's callbacks for a MainCenterFragment. Selecting a center opens the QR
 * screen, and cancelling reloads the fragment's data.
 */
package app.clicks

import com.proyecto.sportlifeperu.R
import com.zalnerix.center.ui.MainCenterFragment
import drabetra.DrabeTraFragment

class MainCenterNavListener(private val fragment: MainCenterFragment) : DrabeTraFragment.DrabeTraListener {
    override fun onSelectCenter() {

        // navega al QR solo si el destino actual es main_center.
        val navController = fragment.navController
        val currentDestination = navController.currentDestination
        // If there is no current destination, or it is anything other than main_center, nothing
        // happens. A callback that arrives after the user has moved on therefore starts no
        // navigation.
        if (currentDestination != null) {
            if (R.id.main_center == currentDestination.id) {
                navController.navigate(R.id.nav_to_qr, null, null)
            }
        }
    }

    override fun onCancel() {
        fragment.refreshData()
    }
}
