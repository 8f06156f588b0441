/*
 * Handles clicks for ExternalActivityFragment according to a type code set at construction. Codes
 * 0 and 2 open the cancel dialog, 1 closes the host activity, and any other value opens the
 * booking action's URL in a web view destination. The URL is passed in a Bundle under the key
 * URL_CUSTOM, and navigation happens only while the navigation controller's current destination is
 * the external activity screen.
 */
package app.externalactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.zenvitro.ui.fragment.ExternalActivityFragment;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import kotlin.Unit;

public final class ExternalActivityClickListener implements View.OnClickListener {
    public final ExternalActivityFragment fragment;
    public final int type;

    public ExternalActivityClickListener(ExternalActivityFragment externalActivityFragment, int type) {
        this.type = type;
        this.fragment = externalActivityFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                ExternalActivityFragment fragment = this.fragment;
                fragment.showCancelDialog();
                return;
            }
            case 1: {
                Fragment fragment = this.fragment;
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
            case 2: {
                ExternalActivityFragment fragment = this.fragment;
                fragment.showCancelDialog();
                return;
            }
            default: {
                ExternalActivityFragment fragment = this.fragment;
                String url = fragment.getArgs().getBookingAction().getUrl();
                Unit unit = null;
                // A null URL leaves unit null, so the error toast is shown. A non-null URL never
                // shows it, even when navigation is skipped.
                if (url != null) {
                    NavController navController = fragment.getNavController();
                    Bundle bundle = new Bundle();
                    bundle.putString("URL_CUSTOM", fragment.getArgs().getBookingAction().getUrl());
                    unit = Unit.INSTANCE;
                    NavBackStackEntry entry = navController.getCurrentBackStackEntry();
                    boolean atExternalActivity = false;
                    // When the current back stack entry is null or belongs to another destination,
                    // the click does nothing, so only a tap made while this screen is current
                    // navigates to the web view.
                    if (entry != null && R.id.external_activity == entry.getDestination().getId()) {
                        atExternalActivity = true;
                    }
                    if (atExternalActivity) {
                        navController.navigate(R.id.nav_to_webview, bundle, null);
                    }
                }
                if (unit == null) {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.txt_external_activities_url_error), 0).show();
                    return;
                }
                return;
            }
        }
    }
}
