/*
 * Handles the two buttons of the screen where the user picks between logging an activity and
 * logging a sport. Type 0 finishes the hosting activity. Any other type navigates to the logging
 * screen, passing the chosen sub-filter and the view model's timestamp as arguments, but only when
 * the current navigation destination declares that action; otherwise the click is ignored.
 */
package app.navigation.args;

import android.app.Activity;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.jvm.internal.Intrinsics;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.training.calendar.fragment.TypeRegisterSportActivityFragment;


public final class TypeRegisterClickListener implements View.OnClickListener {
    // Selects which of the bundled click actions this instance runs
    public final int type;
    /**
     * Screen providing navController, selectedIndex and the view model.
     */
    public final TypeRegisterSportActivityFragment fragment;

    public TypeRegisterClickListener(TypeRegisterSportActivityFragment typeRegisterSportActivityFragment, int i) {
        this.type = i;
        this.fragment = typeRegisterSportActivityFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                TypeRegisterSportActivityFragment typeRegisterSportActivityFragment = this.fragment;
                int i = TypeRegisterSportActivityFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(typeRegisterSportActivityFragment, "this$0");
                Activity activity = typeRegisterSportActivityFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            default:
                TypeRegisterSportActivityFragment typeRegisterSportActivityFragment2 = this.fragment;
                int i2 = TypeRegisterSportActivityFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(typeRegisterSportActivityFragment2, "this$0");
                // A null controller means it was never assigned; the code after this block then
                // throws an uninitialized-property exception naming navController.
                NavController navController = typeRegisterSportActivityFragment2.navController;
                if (navController != null) {
                    // selectedIndex is 0 for activity or 13 for sport, as set by the radio
                    // listener; 13 later selects the sport path when saving.
                    int subFilterId = typeRegisterSportActivityFragment2.selectedIndex;
                    long timeInMillis = typeRegisterSportActivityFragment2.getViewModel().getTimeInMillis();
                    ToRegisterLogsAction toRegisterLogsAction = new ToRegisterLogsAction(subFilterId, timeInMillis);
                    NavDestination destination = navController.getCurrentDestination();
                    boolean canNavigate = false;
                    // Navigate only when the current destination offers the action
                    if (destination != null && destination.getAction(R.id.action_to_register_logs_in_calendar_fragment) != null) {
                        canNavigate = true;
                    }
                    // Without this check, navigate would throw IllegalArgumentException when the
                    // current destination does not know the action.
                    if (canNavigate) {
                        navController.navigate(toRegisterLogsAction);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                // Never executed, because the call above always throws.
                throw null;
        }
    }
}
