/*
 * Routes the taps on the main profile screen, with one class covering four buttons by a type code.
 * Three codes open settings, the QR screen or the wallet through the fragment's NavController, and
 * any other code starts the fragment's permission request launcher with its permission list.
 */
package app.profile.progress;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.profile.ui.fragments.MainProfileFragment;

public final class MainProfileNavClickListener implements View.OnClickListener {
    public final MainProfileFragment fragment;
    /**
     * 0 opens settings, 1 the QR screen, 2 the wallet; any other value asks for permissions.
     */
    public final int type;

    public MainProfileNavClickListener(MainProfileFragment mainProfileFragment, int i) {
        this.type = i;
        this.fragment = mainProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                MainProfileFragment fragment = this.fragment;
                NavController navController = fragment.navController;
                NavDestination destination = navController.getCurrentDestination();
                // Navigates only while the current destination is still main_profile; a quick
                // second tap after the first navigation would otherwise fire the action from the
                // new destination, which may not define it.
                if (destination != null && R.id.main_profile == destination.getId()) {
                    navController.navigate(R.id.nav_to_settings, null, null);
                }
                return;
            }
            case 1: {
                MainProfileFragment fragment = this.fragment;
                NavController navController = fragment.navController;
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && R.id.main_profile == destination.getId()) {
                    navController.navigate(R.id.nav_to_qr, null, null);
                }
                return;
            }
            case 2: {
                MainProfileFragment fragment = this.fragment;
                NavController navController = fragment.navController;
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && R.id.main_profile == destination.getId()) {
                    navController.navigate(R.id.nav_to_wallet, null, null);
                }
                return;
            }
            default: {
                MainProfileFragment fragment = this.fragment;
                // Passes no launch options; the outcome goes to whichever callback the fragment
                // registered with permissionLauncher.
                fragment.permissionLauncher.launch(fragment.permissions, null);
                return;
            }
        }
    }
}
