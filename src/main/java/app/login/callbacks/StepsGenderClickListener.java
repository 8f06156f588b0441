package app.login.callbacks;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.adapters.multi.InfoDialogFragment;
import app.navigation.NavigationController;
import app.navigation.NavigationDestination;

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
        // Modes 0 and 1 run the same steps and differ only in the gender value stored, 0 or 1.
        if (i == 0) {
            StepsGenderFragment stepsGenderFragment = this.fragment;
            int defaultCode = StepsGenderFragment.defaultCode;
            androidx.databinding.a_2.f(stepsGenderFragment, "this$0");
            NavigationController navController = stepsGenderFragment.navController;
            // If the call below returns, throw null raises a NullPointerException, so the click
            // never goes on without a controller.
            if (navController == null) {
                androidx.databinding.a_2.o("navController");
                throw null;
            }
            RegisterData registerData = stepsGenderFragment.getViewModel().registerData;
            // The gender is written into the shared registerData before the action is built, so
            // the next step receives it inside the action.
            registerData.setGender(0);
            CenterRegisterInfo centerToken = stepsGenderFragment.getViewModel().centerToken;
            androidx.databinding.a_2.f(centerToken, "centerToken");
            ActionStepsGenderToStepsBirthdate action = new ActionStepsGenderToStepsBirthdate(registerData, centerToken);
            NavigationDestination currentDestination = navController.getCurrentDestination();
            // If the current destination is null or does not declare this action id, the click is
            // dropped with no navigation and no error.
            if (currentDestination != null && currentDestination.findAction(action.actionId) != null) {
                navController.navigate(action);
            }
            return;
        }
        if (i == 1) {
            StepsGenderFragment stepsGenderFragment2 = this.fragment;
            int defaultCode = StepsGenderFragment.defaultCode;
            androidx.databinding.a_2.f(stepsGenderFragment2, "this$0");
            NavigationController navController2 = stepsGenderFragment2.navController;
            if (navController2 == null) {
                androidx.databinding.a_2.o("navController");
                throw null;
            }
            RegisterData registerData2 = stepsGenderFragment2.getViewModel().registerData;
            registerData2.setGender(1);
            CenterRegisterInfo centerToken2 = stepsGenderFragment2.getViewModel().centerToken;
            androidx.databinding.a_2.f(centerToken2, "centerToken");
            ActionStepsGenderToStepsBirthdate action2 = new ActionStepsGenderToStepsBirthdate(registerData2, centerToken2);
            NavigationDestination currentDestination2 = navController2.getCurrentDestination();
            if (currentDestination2 != null && currentDestination2.findAction(action2.actionId) != null) {
                navController2.navigate(action2);
            }
            return;
        }
        // Mode 2 goes back through the host activity. With no activity attached, nothing happens.
        if (i == 2) {
            Fragment stepsGenderFragment3 = this.fragment;
            int defaultCode = StepsGenderFragment.defaultCode;
            androidx.databinding.a_2.f(stepsGenderFragment3, "this$0");
            ComponentActivity activity = stepsGenderFragment3.Q0();
            if (activity != null) {
                activity.onBackPressed();
            }
            return;
        }
        // Any other mode, including negative values, opens the information dialog under the tag
        // "INFO_DATA_REQUEST".
        Fragment stepsGenderFragment4 = this.fragment;
        int defaultCode = StepsGenderFragment.defaultCode;
        androidx.databinding.a_2.f(stepsGenderFragment4, "this$0");
        InfoDataModel infoDataModel = new InfoDataModel(stepsGenderFragment4.c1(R.string.txt_information_label), stepsGenderFragment4.c1(R.string.txt_requested_data), stepsGenderFragment4.c1(R.string.txt_requested_data_explain), stepsGenderFragment4.c1(R.string.txt_i_understand), null, 16, null);
        InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
        infoDialogFragment.model = infoDataModel;
        infoDialogFragment.W1(stepsGenderFragment4.R0(), "INFO_DATA_REQUEST");
    }
}
