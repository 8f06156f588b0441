/*
 * Handles the two training buttons on the main diary. Mode 0 opens the training destination, and
 * any other mode opens the self-training destination. Each branch then logs its own Firebase
 * Analytics event. Navigation runs only while the current back stack entry is the main diary, but
 * the event is logged on every click.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.sportlifeperu.R;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

public final class HomeTrainingClickListener implements View.OnClickListener {
  public final int mode;
  
  public final ProgressComponent owner;

  @Override
  public final void onClick(View paramView) {
    switch (this.mode) {
      case 0: {
        ProgressComponent progressComponent = this.owner;
        NavController navController = progressComponent.navController;
        NavBackStackEntry navBackStackEntry = navController.getCurrentBackStackEntry();
        // After the first navigate the current entry is no longer main_diary, so a quick second
        // click does not push the destination twice.
        if (navBackStackEntry != null && R.id.main_diary == navBackStackEntry.getDestination().getId())
          navController.navigate(R.id.nav_to_training, null, null); 
        // The owner's viewComponent supplies the Context used to obtain the FirebaseAnalytics
        // instance.
        Context context = progressComponent.viewComponent.getContext();
        // The event is logged with no parameters (null bundle).
        FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_HomeScreen_EmpezarYa", null);
        return;
      }
      default: {
        ProgressComponent progressComponent = this.owner;
        NavController navController = progressComponent.navController;
        NavBackStackEntry navBackStackEntry = navController.getCurrentBackStackEntry();
        if (navBackStackEntry != null && R.id.main_diary == navBackStackEntry.getDestination().getId())
          navController.navigate(R.id.nav_to_self_training, null, null); 
        Context context = progressComponent.viewComponent.getContext();
        FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_HomeScreen_EntrenoLibre", null);
        return;
      }
    }
  }

  /**
   * The owner provides both the NavController and the view whose context is used for analytics.
   */
  public HomeTrainingClickListener(ProgressComponent paramProgressComponent, int paramInt) {
    this.mode = paramInt;
    this.owner = paramProgressComponent;
  }
}
