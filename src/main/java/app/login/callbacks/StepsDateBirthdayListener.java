package app.login.callbacks;

import android.app.DatePickerDialog;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.databinding.a_2;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.register.RegisterData;
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo;
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel;
import com.zalnerix.login.fragment.StepsDateBirthdayFragment;

import java.util.Calendar;

import app.adapters.multi.InfoDialogFragment;
import app.ui.binding.NavBackStackEntry;
import app.ui.binding.NavController;

/**
 * Click handler for the birthday step. index 0 opens the date picker, 1 continues, 2 goes back,
 * and any other value shows the info dialog.
 */
public final class StepsDateBirthdayListener implements View.OnClickListener {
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
                a_2.f(stepsDateBirthdayFragment, "this$0");
                Calendar instance = Calendar.getInstance();
                // The picker starts on today's date. Calendar fields 1, 2 and 5 are year,
                // zero-based month and day of month, which is the form DatePickerDialog expects.
                // The fragment is passed as the date-set listener, so it receives the picked date.
                new DatePickerDialog(stepsDateBirthdayFragment.J1(), R.style.StyleDatePicker, stepsDateBirthdayFragment, instance.get(1), instance.get(2), instance.get(5)).show();
                return;
            case 1:
                StepsDateBirthdayFragment stepsDateBirthdayFragment2 = this.stepsDateBirthdayFragment;
                int i2 = StepsDateBirthdayFragment.defaultCode;
                a_2.f(stepsDateBirthdayFragment2, "this$0");
                String str = stepsDateBirthdayFragment2.birthdate;
                // Continues only once a birthday has been picked
                if (str != null) {
                    NavController navController = stepsDateBirthdayFragment2.navController;
                    if (navController != null) {
                        // The birthday is set on the view model's own registerData object, which
                        // is then passed to the action.
                        RegisterData registerData = stepsDateBirthdayFragment2.getViewModel().registerData;
                        registerData.setBirthday(str);
                        CenterRegisterInfo centerRegisterInfo = stepsDateBirthdayFragment2.getViewModel().centerToken;
                        a_2.f(centerRegisterInfo, "centerToken");
                        ActionStepsBirthdateToStepsHeight actionStepsBirthdateToStepsHeight = new ActionStepsBirthdateToStepsHeight(registerData, centerRegisterInfo);
                        NavBackStackEntry currentBackStackEntry = navController.getCurrentBackStackEntry();
                        // Navigates only if the current back stack entry resolves the action's id.
                        // Otherwise the click does nothing, although the birthday is already
                        // stored.
                        if (!(currentBackStackEntry == null || currentBackStackEntry.getAction(actionStepsBirthdateToStepsHeight.actionId) == null)) {
                            navController.navigate(actionStepsBirthdateToStepsHeight);
                            return;
                        }
                        return;
                    }
                    // Reached only when navController is null. The following throw null raises a
                    // NullPointerException.
                    a_2.o("navController");
                    throw null;
                }
                return;
            case 2:
                StepsDateBirthdayFragment stepsDateBirthdayFragment3 = this.stepsDateBirthdayFragment;
                int i3 = StepsDateBirthdayFragment.defaultCode;
                a_2.f(stepsDateBirthdayFragment3, "this$0");
                ComponentActivity activity = stepsDateBirthdayFragment3.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                // When no activity is attached, the back click does nothing.
                return;
            default:
                StepsDateBirthdayFragment stepsDateBirthdayFragment4 = this.stepsDateBirthdayFragment;
                int i4 = StepsDateBirthdayFragment.defaultCode;
                a_2.f(stepsDateBirthdayFragment4, "this$0");
                InfoDataModel infoDataModel = new InfoDataModel(stepsDateBirthdayFragment4.getString(R.string.txt_information_label), stepsDateBirthdayFragment4.getString(R.string.txt_requested_data), stepsDateBirthdayFragment4.getString(R.string.txt_requested_data_explain), stepsDateBirthdayFragment4.getString(R.string.txt_i_understand), null, 16, null);
                // A new dialog is created on every click, and its model is set before it is shown.
                InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
                infoDialogFragment.model = infoDataModel;
                infoDialogFragment.W1(stepsDateBirthdayFragment4.R0(), "INFO_DATA_REQUEST");
                return;
        }
    }
}
