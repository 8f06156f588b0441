/*
 * Handles four buttons of the sign-up gender step, chosen by the int given at construction. Modes
 * 0 and 1 write gender 0 or 1 into the view model's RegisterData and move to the birthdate step,
 * carrying that data and the center token. Mode 2 goes back through the host activity. Any other
 * mode opens an information dialog about the requested data. The NavController comes from the
 * fragment field named binding.
 */
package app.login.callbacks;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.adapters.multi.InfoDialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.register.RegisterData;
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo;
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel;
import com.zalnerix.login.fragment.StepsGenderFragment;

/**
 * Click handler for the gender step; {@link #mode} selects which button it serves.
 *
 * @see StepsGenderFragment
 */
public final class StepsGenderClickListener implements View.OnClickListener {
    public final StepsGenderFragment fragment;
    public final int mode;

    public StepsGenderClickListener(StepsGenderFragment stepsGenderFragment, int i) {
        this.mode = i;
        this.fragment = stepsGenderFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        if (i == 0) {
            StepsGenderFragment stepsGenderFragment = this.fragment;
            int defaultCode = StepsGenderFragment.defaultCode;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stepsGenderFragment, "this$0");
            // The NavController is held in the field named binding; if it is still unset, the
            // error is thrown before any gender is written.
            NavController navController = stepsGenderFragment.binding;
            if (navController == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            // The gender is set on the object returned by getRegisterData, and that same reference
            // goes into the navigation action, so the birthdate step receives the updated value.
            RegisterData registerData = stepsGenderFragment.getViewModel().getRegisterData();
            registerData.setGender(0);
            CenterRegisterInfo centerToken = stepsGenderFragment.getViewModel().getCenterToken();
            // A null center token throws here, after the gender has been written but before
            // navigation.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(centerToken, "centerToken");
            ActionStepsGenderToStepsBirthdate action = new ActionStepsGenderToStepsBirthdate(registerData, centerToken);
            NavDestination currentDestination = navController.getCurrentDestination();
            // The action's own id is checked against the current destination; if the id is
            // missing, the gender stays written but the screen does not change.
            if (currentDestination != null && currentDestination.getAction(action.getActionId()) != null) {
                navController.navigate(action);
            }
            return;
        }
        if (i == 1) {
            StepsGenderFragment stepsGenderFragment2 = this.fragment;
            int defaultCode = StepsGenderFragment.defaultCode;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stepsGenderFragment2, "this$0");
            NavController navController2 = stepsGenderFragment2.binding;
            if (navController2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            RegisterData registerData2 = stepsGenderFragment2.getViewModel().getRegisterData();
            // Same steps as mode 0, with gender 1.
            registerData2.setGender(1);
            CenterRegisterInfo centerToken2 = stepsGenderFragment2.getViewModel().getCenterToken();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(centerToken2, "centerToken");
            ActionStepsGenderToStepsBirthdate action2 = new ActionStepsGenderToStepsBirthdate(registerData2, centerToken2);
            NavDestination currentDestination2 = navController2.getCurrentDestination();
            if (currentDestination2 != null && currentDestination2.getAction(action2.getActionId()) != null) {
                navController2.navigate(action2);
            }
            return;
        }
        if (i == 2) {
            Fragment stepsGenderFragment3 = this.fragment;
            int defaultCode = StepsGenderFragment.defaultCode;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stepsGenderFragment3, "this$0");
            ComponentActivity activity = stepsGenderFragment3.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
            return;
        }
        // Every mode above 2, and any negative mode, falls through to the information dialog.
        Fragment stepsGenderFragment4 = this.fragment;
        int defaultCode = StepsGenderFragment.defaultCode;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stepsGenderFragment4, "this$0");
        InfoDataModel infoDataModel = new InfoDataModel(stepsGenderFragment4.getString(R.string.txt_information_label), stepsGenderFragment4.getString(R.string.txt_requested_data), stepsGenderFragment4.getString(R.string.txt_requested_data_explain), stepsGenderFragment4.getString(R.string.txt_i_understand), null);
        InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
        infoDialogFragment.setModel(infoDataModel);
        // The dialog is added to the child fragment manager under the tag INFO_DATA_REQUEST, with
        // a model built from four string resources and null.
        infoDialogFragment.show(stepsGenderFragment4.getChildFragmentManager(), "INFO_DATA_REQUEST");
    }
}
