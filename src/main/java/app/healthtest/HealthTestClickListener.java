/*
 * Handles clicks on the health test screen's snackbar, and the kind passed at construction picks
 * the action. Kinds 0 and 1 only hide the snackbar on the host activity. Any other kind first
 * reads the current test type from the activity's test view model. It then writes false under that
 * type's key in the info message preferences, reached through the status view model's repository,
 * and only then hides the snackbar.
 */
package app.healthtest;

import android.view.View;

import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType;
import com.zalnerix.healthtest.ui.activities.HealthTestActivity;

import app.prefs.InfoMessagePreferences;
import app.healthtest.viewmodel.HealthTestStatusViewModel;

import java.util.Objects;

public final class HealthTestClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch: 0 and 1 only hide the snackbar, and any other value also stores
     * the flag for the current test type.
     */
    public final int kind;

    /**
     * Activity whose snackbar and view models every click acts on; it is fixed for the listener's
     * lifetime.
     */
    public final HealthTestActivity activity;

    public HealthTestClickListener(HealthTestActivity healthTestActivity, int kind){
        this.kind = kind;
        this.activity = healthTestActivity;

    }


    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 do the same thing; every other value, negatives included, falls to the
        // default branch.
        switch(kind){
            case 0:
                HealthTestActivity healthTestActivity = activity;
                int initialIndex = HealthTestActivity.INITIAL_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(healthTestActivity, "this$0");
                healthTestActivity.hideSnackbar();
                break;
            case 1:
                HealthTestActivity host = activity;

                int i = HealthTestActivity.INITIAL_INDEX;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "this$0");
                host.hideSnackbar();
                break;
            default:
                HealthTestActivity hostActivity = this.activity;
                int initialIndex2 = HealthTestActivity.INITIAL_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostActivity, "this$0");
                // Both view models are read from the activity at click time, so the test type is
                // the one current when the user clicks, not when the listener was built.
                HealthTestStatusViewModel activityViewModel = hostActivity.getActivityViewModel();
                ProgressProfileOptionsType typeHealthTest = hostActivity.getTestViewModel().getHealthTestArguments().getTypeHealthTest();

                // Throws NullPointerException before any preference is written if the activity
                // returns no status view model.
                Objects.requireNonNull(activityViewModel);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typeHealthTest, "type");
                // Stop showing the info message for this kind of test
                switch ( typeHealthTest) {
                    case VO2_TEST:
                        InfoMessagePreferences infoMessagePreferences = activityViewModel.getHealthTestRepository().getInfoMessagePreferences();
                        infoMessagePreferences.getPrefs().edit().putBoolean(infoMessagePreferences.getShowVo2Key(), false).apply();
                        break;

                    case STRENGTH_TEST:
                        InfoMessagePreferences infoMessagePreferences2 = activityViewModel.getHealthTestRepository().getInfoMessagePreferences();
                        infoMessagePreferences2.getPrefs().edit().putBoolean(infoMessagePreferences2.getShowStrengthKey(), false).apply();
                        break;

                    case MEASUREMENTS:

                        InfoMessagePreferences infoMessagePreferences3 = activityViewModel.getHealthTestRepository().getInfoMessagePreferences();
                        infoMessagePreferences3.getPrefs().edit().putBoolean(infoMessagePreferences3.getShowMeasurementsKey(), false).apply();
                        break;
                    case BLOOD_PRESSURE:

                        InfoMessagePreferences infoMessagePreferences4 = activityViewModel.getHealthTestRepository().getInfoMessagePreferences();
                        infoMessagePreferences4.getPrefs().edit().putBoolean(infoMessagePreferences4.getShowBloodPressureKey(), false).apply();
                        break;

                    case FQ_SCORE:
                        InfoMessagePreferences infoMessagePreferences5 = activityViewModel.getHealthTestRepository().getInfoMessagePreferences();
                        infoMessagePreferences5.getPrefs().edit().putBoolean(infoMessagePreferences5.getShowBelriMexKey(), false).apply();
                        break;

                    case COOPER_TEST:
                        InfoMessagePreferences infoMessagePreferences6 = activityViewModel.getHealthTestRepository().getInfoMessagePreferences();
                        infoMessagePreferences6.getPrefs().edit().putBoolean(infoMessagePreferences6.getShowCooperKey(), false).apply();
                        break;

                    case ROCKPORT_TEST:
                        InfoMessagePreferences infoMessagePreferences7 = activityViewModel.getHealthTestRepository().getInfoMessagePreferences();
                        infoMessagePreferences7.getPrefs().edit().putBoolean(infoMessagePreferences7.getShowRockportKey(), false).apply();
                        break;

                    case FLEXIBILITY_TEST:
                        InfoMessagePreferences infoMessagePreferences8 = activityViewModel.getHealthTestRepository().getInfoMessagePreferences();
                        infoMessagePreferences8.getPrefs().edit().putBoolean(infoMessagePreferences8.getShowFlexibilityKey(), false).apply();
                        break;
                    // Types with no key of their own store nothing but still reach hideSnackbar
                    // below.
                    default:
                        break;
                }
                // Runs after the preference write in every type case, so the change is saved
                // before the snackbar goes away.
                hostActivity.hideSnackbar();
                break;
        }
    }
}
