package app.shop.navigation;

import android.view.View;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.shop.ui.fragments.MainShopFragment;

import drabetra.DrabeTraFragment;

import app.ui.binding.v_2;

/**
 * Click handler chosen by kind. 0 opens the center selection dialog, 1 goes to the QR screen, and
 * any other value goes to the wallet.
 */
public final class MainShopClickListener implements View.OnClickListener {
    public final int kind;
    public final MainShopFragment fragment;

    @Override
    public final void onClick(View view) {

        switch (this.kind) {
            case 0: {
                MainShopFragment shopFragment = this.fragment;
                MainShopNavListener listener = new MainShopNavListener(shopFragment);
                DrabeTraFragment centersFragment = new DrabeTraFragment();
                // The listener is attached before W1 is called, so it is in place when the dialog
                // is used.
                centersFragment.listener = listener;
                centersFragment.W1(shopFragment.R0(), "SELECT CENTER");
                return;
            }
            case 1: {
                MainShopFragment shopFragment = this.fragment;
                z0.m_2 navController = shopFragment.navController;
                v_2 destination = navController.f();
                // Only navigate while the shop screen is the current destination
                if (destination != null && R.id.main_shop == destination.u) {
                    // After navigating, the current destination is no longer main_shop, so a
                    // repeated tap does nothing.
                    navController.j(R.id.nav_to_qr, null, null);
                }
                return;
            }
            default: {
                MainShopFragment shopFragment = this.fragment;
                z0.m_2 navController = shopFragment.navController;
                v_2 destination = navController.f();
                // Only navigate while the shop screen is the current destination
                if (destination != null && R.id.main_shop == destination.u) {
                    navController.j(R.id.nav_to_wallet, null, null);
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
