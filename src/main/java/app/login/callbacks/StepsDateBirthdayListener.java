/*
 * Handles the clicks of the birthday step in registration, with four behaviors chosen by index.
 * Index 0 opens a date picker preset to today, and its result goes to the fragment, which acts as
 * the date-set listener. Index 1 puts the fragment's picked birthdate into the register data and
 * moves to the height step, carrying that data and the center token. Index 2 goes back, and any
 * other index shows an information dialog about the requested data. The picker and the continue
 * button are linked only through the fragment's birthdate field: continuing does nothing while it
 * is null.
 */
package app.login.callbacks;

import android.app.DatePickerDialog;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.register.RegisterData;
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo;
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel;
import com.zalnerix.login.fragment.StepsDateBirthdayFragment;

import java.util.Calendar;

import app.adapters.multi.InfoDialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class StepsDateBirthdayListener implements View.OnClickListener {
    /**
     * 0 opens the picker, 1 continues, 2 goes back, and any other value shows the info dialog.
     */
    public final int index;
    public final StepsDateBirthdayFragment stepsDateBirthdayFragment;


    public StepsDateBirthdayListener(StepsDateBirthdayFragment stepsDateBirthdayFragment, int i) {
        this.index = i;
        this.stepsDateBirthdayFragment = stepsDateBirthdayFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                StepsDateBirthdayFragment stepsDateBirthdayFragment = this.stepsDateBirthdayFragment;
                int i = StepsDateBirthdayFragment.defaultCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stepsDateBirthdayFragment, "this$0");
                Calendar instance = Calendar.getInstance();
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens
                // on the current date. MONTH is zero-based, as DatePickerDialog expects. The
                // fragment is passed as the date-set listener, so the chosen date goes back to it.
                new DatePickerDialog(stepsDateBirthdayFragment.requireContext(), R.style.StyleDatePicker, stepsDateBirthdayFragment, instance.get(1), instance.get(2), instance.get(5)).show();
                return;
            case 1:
                StepsDateBirthdayFragment stepsDateBirthdayFragment2 = this.stepsDateBirthdayFragment;
                int i2 = StepsDateBirthdayFragment.defaultCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stepsDateBirthdayFragment2, "this$0");
                String str = stepsDateBirthdayFragment2.birthdate;
                // Continues only once a birthday has been picked
                if (str != null) {
                    // The field named binding holds the NavController. If it is null,
                    // UninitializedPropertyAccessException is thrown below.
                    NavController navController = stepsDateBirthdayFragment2.binding;
                    if (navController != null) {
                        RegisterData registerData = stepsDateBirthdayFragment2.getViewModel().getRegisterData();
                        // The birthday is written before the directions are built, so the height
                        // step receives register data that contains it.
                        registerData.setBirthday(str);
                        CenterRegisterInfo centerRegisterInfo = stepsDateBirthdayFragment2.getViewModel().getCenterToken();
                        // Throws if the view model has no center token, and in that case no
                        // navigation happens.
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(centerRegisterInfo, "centerToken");
                        ActionStepsBirthdateToStepsHeight actionStepsBirthdateToStepsHeight = new ActionStepsBirthdateToStepsHeight(registerData, centerRegisterInfo);
                        NavDestination currentBackStackEntry = navController.getCurrentDestination();
                        // Navigates only when the current destination defines this action.
                        // Otherwise the click ends quietly.
                        if (!(currentBackStackEntry == null || currentBackStackEntry.getAction(actionStepsBirthdateToStepsHeight.getActionId()) == null)) {
                            navController.navigate(actionStepsBirthdateToStepsHeight);
                            return;
                        }
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                // Without a picked birthdate the click is ignored, and no message is shown.
                return;
            case 2:
                StepsDateBirthdayFragment stepsDateBirthdayFragment3 = this.stepsDateBirthdayFragment;
                int i3 = StepsDateBirthdayFragment.defaultCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stepsDateBirthdayFragment3, "this$0");
                ComponentActivity activity = stepsDateBirthdayFragment3.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            default:
                StepsDateBirthdayFragment stepsDateBirthdayFragment4 = this.stepsDateBirthdayFragment;
                int i4 = StepsDateBirthdayFragment.defaultCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stepsDateBirthdayFragment4, "this$0");
                // Builds the dialog's title, heading, explanation and button label from string
                // resources. The last field is left null.
                InfoDataModel infoDataModel = new InfoDataModel(stepsDateBirthdayFragment4.getString(R.string.txt_information_label), stepsDateBirthdayFragment4.getString(R.string.txt_requested_data), stepsDateBirthdayFragment4.getString(R.string.txt_requested_data_explain), stepsDateBirthdayFragment4.getString(R.string.txt_i_understand), null);
                InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
                infoDialogFragment.setModel(infoDataModel);
                // Each click creates a new dialog in the child fragment manager under the tag
                // INFO_DATA_REQUEST, so the dialog is tied to this fragment's lifecycle.
                infoDialogFragment.show(stepsDateBirthdayFragment4.getChildFragmentManager(), "INFO_DATA_REQUEST");
                return;
        }
    }
}
