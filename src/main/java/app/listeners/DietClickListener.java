/*
 * Opens the diet screen from the main diary. It packs the two meal flags into a DietViewData that
 * becomes the navigation argument. Navigation happens only when the current destination declares
 * the diary-to-diet action. The NavController comes from the owning ContactsComponent.
 */
package app.listeners;

import android.view.View;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.diet.DietViewData;

import app.diary.nav.ActionMainDiaryToNavToDiet;
import androidx.navigation.NavDestination;
import androidx.navigation.NavController;

public final class DietClickListener implements View.OnClickListener {
  public final int mode;
  
  public final ContactsComponent owner;
  
  public final boolean withMeals;
  
  public final boolean withSnacks;

  @Override
  public final void onClick(View paramView) {
    switch (this.mode) {
      case 0: {
        NavController navController = this.owner.navController;
        // DietViewData gets null and 0 for its first two arguments, then the two flags stored at
        // construction.
        DietViewData dietViewData = new DietViewData(null, 0, this.withMeals, this.withSnacks);
        ActionMainDiaryToNavToDiet actionMainDiaryToNavToDiet = new ActionMainDiaryToNavToDiet(dietViewData);
        // NavController.navigate throws IllegalArgumentException for an action unknown from the
        // current destination. Checking the action first makes a repeated tap, once the user is
        // already off the diary, do nothing instead.
        NavDestination navBackStackEntry = navController.getCurrentDestination();
        if (navBackStackEntry != null && navBackStackEntry.getAction(R.id.action_main_diary_to_nav_to_diet) != null)
          navController.navigate(actionMainDiaryToNavToDiet); 
        return;
      }
      default: {
        NavController navController = this.owner.navController;
        DietViewData dietViewData = new DietViewData(null, 0, this.withMeals, this.withSnacks);
        ActionMainDiaryToNavToDiet actionMainDiaryToNavToDiet = new ActionMainDiaryToNavToDiet(dietViewData);
        NavDestination navBackStackEntry = navController.getCurrentDestination();
        if (navBackStackEntry != null && navBackStackEntry.getAction(R.id.action_main_diary_to_nav_to_diet) != null)
          navController.navigate(actionMainDiaryToNavToDiet); 
        return;
      }
    }
  }
  
  /**
   * mode comes last here, after the two flags; any value other than 0 takes the default branch.
   */
  public DietClickListener(ContactsComponent paramContactsComponent, boolean paramBoolean1, boolean paramBoolean2, int paramInt) {
    this.mode = paramInt;
    this.owner = paramContactsComponent;
    this.withMeals = paramBoolean1;
    this.withSnacks = paramBoolean2;
  }
}
