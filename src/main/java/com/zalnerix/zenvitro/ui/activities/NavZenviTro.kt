package com.zalnerix.zenvitro.ui.activities

import android.os.Bundle
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.proyecto.sportlifeperu.R
import app.nav.args.NavZenviTroArgs

/**
 * Activity hosting the navigation graph of the external activity screens.
 * @property args The navigation arguments passed to this host, forwarded to the external activity screen.
 */
class NavZenviTro : BaseActivity() {
    private val args: NavZenviTroArgs by NavArgsLazy(
        NavZenviTroArgs::class,
        ActivityExtrasProvider(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_external_activities)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHostFragment.navController
        val bundle = Bundle().apply {
            // The key must match the argument name the destination reads as bookingAction.
            putParcelable("bookingAction", args.bookingAction)
        }
        val currentDestination = navController.currentDestination
        // Navigates only while the graph still shows its blank start destination, so a host whose
        // navigation state was restored does not navigate to the screen a second time.
        if (currentDestination != null && R.id.blankFragment_external_activity == currentDestination.id) {
            navController.navigate(R.id.action_to_external_activity, bundle, null)
        }
    }
}
