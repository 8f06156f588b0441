/*
 * Keeps a NavigationView's menu checked to match the current destination, holding the view only
 * weakly so it can still be collected.
 */
package app.dispatch

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.navigation.NavigationView
import java.lang.ref.WeakReference

internal class NavigationMenuListener(
    val viewReference: WeakReference<NavigationView>,
    val navController: NavController
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val view = viewReference.get()
        // Once the view is gone, the listener unregisters itself so later changes stop reaching
        // it.
        if (view == null) {
            navController.removeOnDestinationChangedListener(this)
            return
        }
        val menu: Menu = view.menu
        val size = menu.size()
        for (h in 0 until size) {
            val item: MenuItem = menu.getItem(h)
            // Parents are matched too, so an item whose id is a nested graph is checked for any
            // destination inside that graph.
            if (destination.hasDestinationId(item.itemId)) {
                item.isChecked = true
            }
        }
    }
}
