/*
 * Handles the sign-up height step, chosen by the int given at construction. Mode 0 reads the
 * height either from feet and inches or from a single field, depending on the center token's
 * imperial flag. It checks the value against AppConfigHolder.heightRange. When the value fits, it
 * clears the field errors, stores it in RegisterData and moves to the terms step. A value that is
 * out of range or not a number shows the fragment's height error. Mode 1 goes back through the
 * host activity, and any other mode opens the requested-data information dialog.
 */
package app.login.callbacks;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.adapters.multi.InfoDialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.register.RegisterData;
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo;
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel;
import com.zalnerix.login.fragment.StepsHeightFragment;

import java.util.Arrays;

import app.tasks.AppConfigHolder;
import kotlin.ranges.IntRange;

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
        switch (mode) {
            case 0:
                final StepsHeightFragment stepsHeightFragment = this.fragment;
                int defaultCode = StepsHeightFragment.defaultCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stepsHeightFragment, "this$0");
                // Each parse below can throw NumberFormatException, which the catch turns into the
                // same height error as an out-of-range value.
                try {
                    boolean imperialMetric = stepsHeightFragment.getViewModel().getCenterToken().isImperialMetric();
                    int valid = 1;
                    int height;
                    if (imperialMetric) {
                        // feet and inches are joined as "feet.inches" to check the input
                        String format = String.format("%s.%s", Arrays.copyOf(new Object[]{kotlin.text.StringsKt.trim((CharSequence) kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(String.valueOf(((TextInputEditText) stepsHeightFragment.findCachedView(R.id.et_height_feet)).getText()), ",", ".", false), "-", "", false)).toString(), kotlin.text.StringsKt.trim((CharSequence) kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(String.valueOf(((TextInputEditText) stepsHeightFragment.findCachedView(R.id.et_height_inches)).getText()), ",", ".", false), "-", "", false)).toString()}, 2));
                        // In each part, commas become dots and minus signs are removed before the
                        // parts are joined. For example, feet "5" and inches "6,5" give "5.6.5".
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                        // Feet and inches are converted to whole centimetres, the unit of the
                        // height range and of the server: 5 ft 6 in gives 167.
                        Double.parseDouble(format);
                        // The parse above only checks that the joined text is a number, and throws
                        // otherwise; "5.6.5" has two dots, so it fails and leads to the height
                        // error. The height itself comes from numbersCheckFormat applied to the
                        // two fields.
                        height = tasks.InputFormatsKt.numbersCheckFormat((TextInputEditText) stepsHeightFragment.findCachedView(R.id.et_height_feet), (TextInputEditText) stepsHeightFragment.findCachedView(R.id.et_height_inches));
                    } else {
                        // The metric field gets the same comma and minus cleaning, and the int
                        // cast truncates toward zero: "170,9" becomes 170.9 and then 170, and
                        // "-170" becomes 170. Double.parseDouble ignores leading and trailing
                        // whitespace.
                        height = (int) Double.parseDouble(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(String.valueOf(((TextInputEditText) stepsHeightFragment.findCachedView(R.id.et_sign_up_height)).getText()), ",", ".", false), "-", "", false));
                    }
                    AppConfigHolder appConfigHolder = AppConfigHolder.INSTANCE;
                    IntRange heightRange = AppConfigHolder.heightRange;
                    int first = heightRange.getFirst();
                    // valid stays 1, so this test is true only when height lies outside
                    // heightRange, whose two ends are both inclusive. For a range of 100..250, 100
                    // and 250 pass and 251 fails.
                    if ((height > heightRange.getLast() || first > height ? 0 : valid) == 0) {
                        stepsHeightFragment.showHeightError();
                    } else {
                        ((TextInputLayout) stepsHeightFragment.findCachedView(R.id.et_height_layout_inches)).setError(null);
                        ((TextInputLayout) stepsHeightFragment.findCachedView(R.id.et_height_layout_feet)).setError(null);
                        ((TextInputLayout) stepsHeightFragment.findCachedView(R.id.et_sign_up_height_layout)).setError(null);
                        NavController navController = stepsHeightFragment.binding;
                        // This throw is not a NumberFormatException, so the catch below does not
                        // handle it and it leaves onClick.
                        if (navController == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        RegisterData registerData = stepsHeightFragment.getViewModel().getRegisterData();
                        // The height is stored even when navigation is skipped because the current
                        // destination lacks the terms action.
                        registerData.setHeight(height);
                        CenterRegisterInfo centerToken = stepsHeightFragment.getViewModel().getCenterToken();
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(centerToken, "centerToken");
                        ActionStepsHeightToSignUpTermsConditions action = new ActionStepsHeightToSignUpTermsConditions(registerData, centerToken);
                        NavDestination currentDestination = navController.getCurrentDestination();
                        if (currentDestination != null && currentDestination.getAction(action.getActionId()) != null) {
                            navController.navigate(action);
                        }
                    }
                } catch (NumberFormatException e) {
                    stepsHeightFragment.showHeightError();
                }
                return;
            case 1:
                Fragment stepsHeightFragment2 = this.fragment;
                int defaultCode2 = StepsHeightFragment.defaultCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stepsHeightFragment2, "this$0");
                ComponentActivity activity = stepsHeightFragment2.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            default:
                Fragment stepsHeightFragment3 = this.fragment;
                int defaultCode3 = StepsHeightFragment.defaultCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stepsHeightFragment3, "this$0");
                InfoDataModel infoDataModel = new InfoDataModel(stepsHeightFragment3.getString(R.string.txt_information_label), stepsHeightFragment3.getString(R.string.txt_requested_data), stepsHeightFragment3.getString(R.string.txt_requested_data_explain), stepsHeightFragment3.getString(R.string.txt_i_understand), null);
                InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
                infoDialogFragment.setModel(infoDataModel);
                infoDialogFragment.show(stepsHeightFragment3.getChildFragmentManager(), "INFO_DATA_REQUEST");
                return;
        }
    }

}
