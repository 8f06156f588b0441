/*
 * Handles two taps on the questionnaire selection screen: action 0 goes back through the host
 * activity, and every other action navigates to settings, but only while the selection screen is
 * the current navigation destination. The NavController comes from the fragment's getBinding, and
 * a null one throws UninitializedPropertyAccessException.
 */
package app.questionnaire.ui;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.questionnaires.ui.fragments.SelectQuestionnairesFragment;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class SelectQuestionnairesClickListener implements View.OnClickListener {
    /**
     * 0 selects going back; any other value selects the settings navigation.
     */
    public final int action;
    public final SelectQuestionnairesFragment fragment;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action == 0) {
            Fragment it = this.fragment;
            int defaultIndex = SelectQuestionnairesFragment.DEFAULT_INDEX;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "this$0");
            ComponentActivity activity = it.getActivity();
            // A detached fragment has no activity, so the tap does nothing.
            if (activity != null) {
                activity.onBackPressed();
            }
        } else {
            SelectQuestionnairesFragment it2 = this.fragment;
            int defaultIndex = SelectQuestionnairesFragment.DEFAULT_INDEX;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it2, "this$0");
            NavController navController = it2.getBinding();
            if (navController != null) {
                NavDestination currentDestination = navController.getCurrentDestination();
                boolean atSelectQuestionnaires = false;
                // After the first navigation to settings the current destination changes, so a
                // second tap finds no match and does not navigate again.
                if (currentDestination != null && R.id.select_questionnaires == currentDestination.getId()) {
                    atSelectQuestionnaires = true;
                }
                if (atSelectQuestionnaires) {
                    navController.navigate(R.id.nav_to_settings, null, null);
                }
            } else {
                // The throw null after this call is never reached, because the call itself throws.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
        }
    }

    public SelectQuestionnairesClickListener(SelectQuestionnairesFragment selectQuestionnairesFragment, int action) {
        this.action = action;
        this.fragment = selectQuestionnairesFragment;
    }
}
