package app.login.callbacks;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.adapters.multi.InfoDialogFragment;
import app.navigation.NavigationController;
import app.navigation.NavigationDestination;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.register.RegisterData;
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo;
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel;
import com.zalnerix.login.fragment.StepsHeightFragment;

import java.util.Arrays;

import app.tasks.AppConfigHolder;
import app.math.DecimalFormatter;
import app.ranges.HeightRange;
import app.text.StringCaseKt;
import app.text.StringUtils;

/**
 * Click handler for the height step; {@link #mode} selects which button it serves.
 *
 * @see StepsHeightFragment
 */
public final class StepsHeightClickListener implements View.OnClickListener {
    public final StepsHeightFragment fragment;
    public final int mode;

    public StepsHeightClickListener(StepsHeightFragment stepsHeightFragment, int i) {
        this.mode = i;
        this.fragment = stepsHeightFragment;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 validates the height and moves on, mode 1 goes back, and any other mode opens the
        // information dialog.
        switch (mode) {
            case 0:
                final StepsHeightFragment stepsHeightFragment = this.fragment;
                int defaultCode = StepsHeightFragment.defaultCode;
                androidx.databinding.a_2.f(stepsHeightFragment, "this$0");
                try {
                    boolean imperialMetric = stepsHeightFragment.getViewModel().centerToken.isImperialMetric();
                    int valid = 1;
                    int height;
                    // In both branches commas become dots and minus signs are removed, so "-1,80"
                    // parses as 1.80. An empty metric field, or "." from two empty imperial
                    // fields, throws NumberFormatException and is caught below.
                    if (imperialMetric) {
                        // feet and inches are joined as "feet.inches" before rounding
                        String format = String.format("%s.%s", Arrays.copyOf(new Object[]{StringUtils.trim(StringCaseKt.replace(StringCaseKt.replace(String.valueOf(((TextInputEditText) stepsHeightFragment.findCachedView(R.id.et_height_feet)).getText()), ",", ".", false, 4), "-", "", false, 4)).toString(), StringUtils.trim(StringCaseKt.replace(StringCaseKt.replace(String.valueOf(((TextInputEditText) stepsHeightFragment.findCachedView(R.id.et_height_inches)).getText()), ",", ".", false, 4), "-", "", false, 4)).toString()}, 2));
                        androidx.databinding.a_2.d(format, "format(format, *args)");
                        // The inches become the decimal part, not a fraction of a foot. For
                        // example, 5 ft 6 in gives 5.6, which rounds to 6.
                        height = DecimalFormatter.roundToInt(Double.parseDouble(format));
                    } else {
                        // The metric value is truncated, not rounded, so "175,9" gives 175.9 and
                        // then 175.
                        height = (int) Double.parseDouble(StringCaseKt.replace(StringCaseKt.replace(String.valueOf(((TextInputEditText) stepsHeightFragment.findCachedView(R.id.et_sign_up_height)).getText()), ",", ".", false, 4), "-", "", false, 4));
                    }
                    AppConfigHolder appConfigHolder = AppConfigHolder.INSTANCE;
                    HeightRange heightRange = AppConfigHolder.heightRange;
                    int first = heightRange.first;
                    // Both bounds are inclusive, so a height equal to first or last passes.
                    // Imperial and metric values are checked against the same range.
                    if ((height > heightRange.last || first > height ? 0 : valid) == 0) {
                        stepsHeightFragment.showHeightError();
                    } else {
                        ((TextInputLayout) stepsHeightFragment.findCachedView(R.id.et_height_layout_inches)).setError(null);
                        ((TextInputLayout) stepsHeightFragment.findCachedView(R.id.et_height_layout_feet)).setError(null);
                        ((TextInputLayout) stepsHeightFragment.findCachedView(R.id.et_sign_up_height_layout)).setError(null);
                        NavigationController navController = stepsHeightFragment.navController;
                        if (navController == null) {
                            androidx.databinding.a_2.o("navController");
                            throw null;
                        }
                        RegisterData registerData = stepsHeightFragment.getViewModel().registerData;
                        // The height is stored as a whole number after rounding or truncation.
                        registerData.setHeight(height);
                        CenterRegisterInfo centerToken = stepsHeightFragment.getViewModel().centerToken;
                        androidx.databinding.a_2.f(centerToken, "centerToken");
                        ActionStepsHeightToSignUpTermsConditions action = new ActionStepsHeightToSignUpTermsConditions(registerData, centerToken);
                        NavigationDestination currentDestination = navController.getCurrentDestination();
                        if (currentDestination != null && currentDestination.findAction(action.actionId) != null) {
                            navController.navigate(action);
                        }
                    }
                } catch (NumberFormatException e) {
                    // Unparseable input shows the same error as an out-of-range value. Only
                    // NumberFormatException is caught, and anything else propagates.
                    stepsHeightFragment.showHeightError();
                }
                return;
            case 1:
                Fragment stepsHeightFragment2 = this.fragment;
                int defaultCode2 = StepsHeightFragment.defaultCode;
                androidx.databinding.a_2.f(stepsHeightFragment2, "this$0");
                ComponentActivity activity = stepsHeightFragment2.Q0();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            default:
                Fragment stepsHeightFragment3 = this.fragment;
                int defaultCode3 = StepsHeightFragment.defaultCode;
                androidx.databinding.a_2.f(stepsHeightFragment3, "this$0");
                InfoDataModel infoDataModel = new InfoDataModel(stepsHeightFragment3.c1(R.string.txt_information_label), stepsHeightFragment3.c1(R.string.txt_requested_data), stepsHeightFragment3.c1(R.string.txt_requested_data_explain), stepsHeightFragment3.c1(R.string.txt_i_understand), null, 16, null);
                InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
                infoDialogFragment.model = infoDataModel;
                infoDialogFragment.W1(stepsHeightFragment3.R0(), "INFO_DATA_REQUEST");
                return;
        }
    }

}
