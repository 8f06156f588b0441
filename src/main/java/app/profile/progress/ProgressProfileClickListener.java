/*
 * Dispatches taps on the health progress screen, with one listener class serving three roles
 * picked by a type code. Code 0 looks at the id of the tapped view, either opening the
 * fitness-device permission dialog or starting weight registration; code 1 opens the health test
 * screen for the weighing history; any other code opens manual weight registration. Every
 * navigation goes through the NavController found from the fragment and is skipped when the
 * current destination cannot take it.
 */
package app.profile.progress;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments;
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType;

import app.adapters.multi.ConfirmationDialogFragment;
import app.adapters.multi.DialogConfirmationDataSingleButton;
import app.fit.FitPermissionDialog;

public final class ProgressProfileClickListener implements View.OnClickListener {
    public final HealthProgressFragment fragment;
    /**
     * 0 is the shared option handler, 1 the weighing history, and any other value manual weight
     * entry.
     */
    public final int type;

    public ProgressProfileClickListener(HealthProgressFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                HealthProgressFragment fragment = this.fragment;
                int viewId = view.getId();
                // One instance serves several views, so the tapped view's id picks the action; any
                // other id does nothing.
                if (viewId == R.id.cardview_item_option) {
                    // The event is logged before the dialog appears, so it counts taps whether or
                    // not the sync goes ahead.
                    FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("Evnt_Btn_UserScreen_SynDevices", null);
                    ProfileRefreshListener refreshListener = new ProfileRefreshListener(fragment);
                    FitPermissionDialog fitPermissionDialog = new FitPermissionDialog();
                    fitPermissionDialog.setListener(refreshListener);
                    fitPermissionDialog.show(fragment.getParentFragmentManager(), null);
                    return;
                } else if (viewId == R.id.item_button_with_icon) {
                    // When the center has not enabled manual scale entry, the user only gets an
                    // information dialog with NoOpPermissionListener as its button listener, and
                    // no navigation happens.
                    if (!fragment.getViewModel().getSettingsRepository().getCenterSettingAndPermission().getCenterPermission().isActiveScaleManual()) {
                        String title = fragment.getString(R.string.txt_service_active);
                        String description = fragment.getString(R.string.txt_contact_center);
                        String buttonText = fragment.getString(R.string.btn_txt_it_is_understood);
                        DialogConfirmationDataSingleButton dialogConfirmationDataSingleButton = new DialogConfirmationDataSingleButton(title, description, buttonText, new NoOpPermissionListener());
                        ConfirmationDialogFragment confirmationDialogFragment = ConfirmationDialogFragment.Companion.newInstance(dialogConfirmationDataSingleButton);
                        confirmationDialogFragment.show(fragment.getParentFragmentManager(), "");
                        return;
                    }
                    NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
                    NavDestination destination = navController.getCurrentDestination();
                    // isMainProfile becomes 1 only when a current destination exists and is
                    // main_profile; from any other destination the tap is ignored, so the action
                    // is never fired where it may be undefined.
                    int isMainProfile = 0;
                    if (destination != null && R.id.main_profile == destination.getId()) {
                        isMainProfile = 1;
                    }
                    if (isMainProfile != 0) {
                        navController.navigate(R.id.nav_to_register_weight, null, null);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            }
            case 1: {
                HealthProgressFragment fragment = this.fragment;
                NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
                ProgressProfileOptionsType progressProfileOptionsType = ProgressProfileOptionsType.WEIGING_HISTORY;
                // The arguments carry null and the WEIGING_HISTORY option type.
                NavToHealthTest navToHealthTest = new NavToHealthTest(new HealthTestArguments(null, progressProfileOptionsType));
                NavDestination destination = navController.getCurrentDestination();
                // Unlike the other branches, this checks that the current destination defines the
                // action itself, so a tap after navigation has already left that destination is
                // dropped instead of failing.
                if ((destination != null ? destination.getAction(navToHealthTest.getActionId()) : null) != null) {
                    navController.navigate(navToHealthTest);
                    return;
                }
                return;
            }
            default: {
                HealthProgressFragment fragment = this.fragment;
                NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
                NavDestination destination = navController.getCurrentDestination();
                int isMainProfile = 0;
                if (destination != null && R.id.main_profile == destination.getId()) {
                    isMainProfile = 1;
                }
                if (isMainProfile != 0) {
                    // Same main_profile guard as the weight button in case 0, but to the manual
                    // entry action and without the center permission check.
                    navController.navigate(R.id.nav_to_manual_register_weight, null, null);
                    return;
                }
                return;
            }
        }
    }
}
