/*
 * Listener for the DrabeTra component on the main shop screen. Selecting the center opens the QR
 * destination only when the nav controller is on main_shop. On other destinations, or with no
 * current destination, it does nothing, and cancel is ignored.
 */
package app.shop.navigation

import androidx.navigation.NavController
import com.proyecto.sportlifeperu.R
import com.zalnerix.shop.ui.fragments.MainShopFragment
import drabetra.DrabeTraFragment

class MainShopNavListener(private val fragment: MainShopFragment) :
    DrabeTraFragment.DrabeTraListener {
    override fun onSelectCenter() {
        fragment.navController.also { navController: NavController ->
            navController.currentDestination?.let { destination ->
                when {
                    destination.id == R.id.main_shop -> {
                        navController.navigate(R.id.nav_to_qr)
                    }
                }
            }
        }
    }

    override fun onCancel() {
        // Nothing here
    }
}
