/*
 * Handles the two weight-entry buttons on the main diary: mode 0 is the Bluetooth-scale path, and
 * any other mode is manual entry. Before the scale path navigates, it reads the centre's
 * permission through the owner's settings repository. If the scale is not active, it shows a
 * single-button confirmation dialog built from three string resources instead. Both paths navigate
 * only while the current destination is the main diary.
 */
package app.listeners;

import android.view.View;

import com.proyecto.sportlifeperu.R;


import app.adapters.multi.ConfirmationDialogFragment;
import app.adapters.multi.DialogConfirmationDataSingleButton;
import androidx.navigation.NavDestination;
import androidx.navigation.NavController;

public final class WeightClickListener implements View.OnClickListener {
  public final int mode;
  
  public final ScaleFragment owner;

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      case 0: {
        ScaleFragment scaleFragment = this.owner;
        // The centre's permissions say whether it has the Bluetooth scale.
        if (!scaleFragment.settingsRepository.getCenterSettingAndPermission().getCenterPermission().isActiveBtScale()) {
          // The scale service is not active: show an informative dialog instead of navigating.
          String title = scaleFragment.viewComponent.getContext().getString(R.string.txt_service_active);
          String message = scaleFragment.viewComponent.getContext().getString(R.string.txt_contact_traininer_activate);
          String buttonText = scaleFragment.viewComponent.getContext().getString(R.string.btn_txt_it_is_understood);
          // The dialog's only button gets a new DialogButtonListener. The dialog is shown on the
          // owner's fragment manager with an empty tag.
          DialogButtonListener buttonListener = new DialogButtonListener();
          ConfirmationDialogFragment.Companion.newInstance(new DialogConfirmationDataSingleButton(title, message, buttonText, buttonListener))
              .show(scaleFragment.fragmentManager, "");
        } else {
          NavController navController = scaleFragment.navController;
          NavDestination navBackStackEntry = navController.getCurrentDestination();
          // Checking that the current destination is main_diary keeps a second tap, made after
          // navigation, from navigating again.
          if (navBackStackEntry != null && R.id.main_diary == navBackStackEntry.getId())
            navController.navigate(R.id.nav_to_register_weight, null, null);
        }
        return;
      }
      default: {
        // The manual path skips the permission check, so it works whether or not the scale is
        // active.
        NavController navController = this.owner.navController;
        NavDestination navBackStackEntry = navController.getCurrentDestination();
        if (navBackStackEntry != null && R.id.main_diary == navBackStackEntry.getId())
          navController.navigate(R.id.nav_to_manual_register_weight, null, null);
        return;
      }
    }
  }

  /**
   * mode selects the path: 0 is the scale and anything else is manual entry.
   */
  public WeightClickListener(ScaleFragment paramScaleFragment, int paramInt) {
    this.mode = paramInt;
    this.owner = paramScaleFragment;
  }
}
