/*
 * Observes two kinds of LiveData value for DietLOPDFragment, picked by the case number. Case 0
 * reacts to any value by showing the loading frame and asking the diary view model for today's
 * diet. The other case receives that DietTodayData and decides where the user goes next. A missing
 * result, or a no-diet code while generateDiet is false, ends on an info dialog. A no-diet code
 * with generateDiet set leads to diet generation, and any other result opens the diet screen.
 */
package diet.nav;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.diary.DietTodayData;
import com.zalnerix.diet.ui.fragments.DietLOPDFragment;

import kotlin.Unit;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class DietLopdObserver implements Observer {

    public final int caseIndex;
    public final DietLOPDFragment fragment;

    public DietLopdObserver(
        DietLOPDFragment dietLOPDFragment,
        int caseIndex
    ) {
        this.caseIndex = caseIndex;
        this.fragment = dietLOPDFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.caseIndex) {
            case 0: {
                DietLOPDFragment dietLOPDFragment = this.fragment;
                // The Boolean value is not read; any emission triggers the request.
                Boolean bool = (Boolean) obj;
                int defaultPosition = DietLOPDFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(dietLOPDFragment, "this$0");
                ((FrameLayout) dietLOPDFragment.findCachedView(R.id.frame_loading)).setVisibility(View.VISIBLE);
                dietLOPDFragment.getDiaryViewModel().requestDietToday();
                return;
            }
            default: {
                DietLOPDFragment dietLOPDFragment = this.fragment;
                DietTodayData dietTodayData = (DietTodayData) obj;
                int defaultPosition = DietLOPDFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(dietLOPDFragment, "this$0");
                Unit unit = null;
                if (dietTodayData != null) {
                    // A null code error is neither 6004 nor 6005, so it goes to the diet screen
                    // like any other code.
                    Integer codeError = dietTodayData.getCodeError();
                    // 6004 and 6005 mean there is no diet to show yet
                    boolean noDiet = (codeError != null && codeError.intValue() == 6004) || (codeError != null && codeError.intValue() == 6005);
                    if (noDiet) {
                        // generateDiet comes from the fragment's arguments view model and decides
                        // between navigating to generation and showing the no-diet dialog.
                        if (dietLOPDFragment.getArgsViewModel().getGenerateDiet()) {
                            NavController navController = dietLOPDFragment.navController;
                            // navController is a late-initialised property; reading it before it
                            // is set throws UninitializedPropertyAccessException.
                            if (navController == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("navController");
                                throw null;
                            }
                            ActionOnlyNavDirections actionToGenerateDiet = new ActionOnlyNavDirections(R.id.action_to_generate_diet);
                            NavDestination destination = navController.getCurrentDestination();
                            // navigate is called only when the current destination declares the
                            // action, so an update that arrives after the user has left this
                            // screen is ignored instead of making navigate throw
                            // IllegalArgumentException.
                            if (destination != null && destination.getAction(R.id.action_to_generate_diet) != null) {
                                navController.navigate(actionToGenerateDiet);
                            }
                        } else {
                            ((FrameLayout) dietLOPDFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                            // The loading frame is hidden only on the dialog paths; navigating
                            // away leaves it shown.
                            String string = dietLOPDFragment.getString(R.string.txt_not_diet);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.txt_not_diet)");
                            dietLOPDFragment.showInfoDialog(string, dietLOPDFragment.getString(R.string.txt_contract_diet_message));
                        }
                    } else {
                        NavController navController = dietLOPDFragment.navController;
                        if (navController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        ActionToDietFragment actionToDietFragment = new ActionToDietFragment(null);
                        NavDestination destination = navController.getCurrentDestination();
                        if (destination != null && destination.getAction(R.id.action_to_dietFragment) != null) {
                            navController.navigate(actionToDietFragment);
                        }
                    }
                    // unit marks that data arrived; it stays null only when dietTodayData was
                    // null, which triggers the fallback below.
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    ((FrameLayout) dietLOPDFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                    String string = dietLOPDFragment.getString(R.string.txt_not_diet);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.txt_not_diet)");
                    dietLOPDFragment.showInfoDialog(string, dietLOPDFragment.getString(R.string.txt_contract_diet_message));
                }
                return;
            }
        }
    }
}
