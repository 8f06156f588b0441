/*
 * Click handler for the main shop screen, with the action chosen by the kind value fixed at
 * construction. Kind 0 opens a center-selection dialog wired to a MainShopNavListener for the same
 * fragment. Kind 1 navigates to the QR destination, and any other value navigates to the wallet.
 * Both navigations run only while the shop screen is the current destination, so a late or
 * repeated click does nothing once another screen is current.
 */
package app.shop.navigation;

import android.view.View;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.shop.ui.fragments.MainShopFragment;

import drabetra.DrabeTraFragment;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class MainShopClickListener implements View.OnClickListener {
    /**
     * 0 opens the center dialog, 1 goes to QR, and any other value goes to the wallet.
     */
    public final int kind;
    public final MainShopFragment fragment;

    @Override
    public final void onClick(View view) {

        switch (this.kind) {
            case 0: {
                MainShopFragment shopFragment = this.fragment;
                // The listener is built around the same fragment that opens the dialog.
                MainShopNavListener listener = new MainShopNavListener(shopFragment);
                DrabeTraFragment centersFragment = new DrabeTraFragment();
                // The listener is attached before show is called, so it is in place when the dialog
                // is used.
                centersFragment.setListener(listener);
                // The dialog is shown on the parent fragment manager under the tag "SELECT
                // CENTER".
                centersFragment.show(shopFragment.getParentFragmentManager(), "SELECT CENTER");
                return;
            }
            case 1: {
                MainShopFragment shopFragment = this.fragment;
                NavController navController = shopFragment.getNavController();
                // getCurrentDestination returns null before a graph is set, hence the null check
                // below.
                NavDestination destination = navController.getCurrentDestination();
                // Only navigate while the shop screen is the current destination
                if (destination != null && R.id.main_shop == destination.getId()) {
                    // Navigating by an action id that the current destination does not define
                    // throws, so the guard above also covers a second tap after the first
                    // navigation.
                    navController.navigate(R.id.nav_to_qr, null, null);
                }
                return;
            }
            default: {
                MainShopFragment shopFragment = this.fragment;
                NavController navController = shopFragment.getNavController();
                NavDestination destination = navController.getCurrentDestination();
                // Only navigate while the shop screen is the current destination
                if (destination != null && R.id.main_shop == destination.getId()) {
                    // Same guard as the QR branch; only the action id differs.
                    navController.navigate(R.id.nav_to_wallet, null, null);
                }
                return;
            }
        }

    }

    public MainShopClickListener(MainShopFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
