package app.healthtest;

import android.view.View;

import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType;
import com.zalnerix.healthtest.ui.activities.HealthTestActivity;

import app.prefs.InfoMessagePreferences;
import app.healthtest.viewmodel.HealthTestStatusViewModel;

import java.util.Objects;

/**
 * One click handler shared by several views of the health test screen. The kind passed at
 * construction decides what a click does.
 */
public final class HealthTestClickListener implements View.OnClickListener {
    public final int kind;

    public final HealthTestActivity activity;

    public HealthTestClickListener(HealthTestActivity healthTestActivity, int kind){
        this.kind = kind;
        this.activity = healthTestActivity;

    }


    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 only dismiss the snackbar. Every other value also turns off the info
        // message before dismissing it.
        switch(kind){
            case 0:
                HealthTestActivity healthTestActivity = activity;
                int initialIndex = HealthTestActivity.INITIAL_INDEX;
                androidx.databinding.a_2.f(healthTestActivity, "this$0");
                healthTestActivity.hideSnackbar();
                break;
            case 1:
                HealthTestActivity host = activity;

                int i = HealthTestActivity.INITIAL_INDEX;

                androidx.databinding.a_2.f(host, "this$0");
                host.hideSnackbar();
                break;
            default:
                HealthTestActivity hostActivity = this.activity;
                int initialIndex2 = HealthTestActivity.INITIAL_INDEX;
                androidx.databinding.a_2.f(hostActivity, "this$0");
                HealthTestStatusViewModel activityViewModel = hostActivity.getActivityViewModel();
                // The test type is read at click time, so the key written matches whichever test
                // the screen shows now.
                ProgressProfileOptionsType typeHealthTest = hostActivity.getTestViewModel().state.getTypeHealthTest();

                // A null view model throws NullPointerException here, before any preference is
                // written, and the snackbar stays up.
                Objects.requireNonNull(activityViewModel);
                androidx.databinding.a_2.f(typeHealthTest, "type");
                // Stop showing the info message for this kind of test
                switch ( typeHealthTest) {
                    // Each case clears only its own key, so dismissing one test's message leaves
                    // the other tests' messages shown.
                    case VO2_TEST:
                        InfoMessagePreferences infoMessagePreferences = activityViewModel.healthTestRepository.infoMessagePreferences;
                        infoMessagePreferences.prefs.edit().putBoolean(infoMessagePreferences.showVo2Key, false).apply();
                        break;

                    case STRENGTH_TEST:
                        InfoMessagePreferences infoMessagePreferences2 = activityViewModel.healthTestRepository.infoMessagePreferences;
                        infoMessagePreferences2.prefs.edit().putBoolean(infoMessagePreferences2.showStrengthKey, false).apply();
                        break;

                    case MEASUREMENTS:

                        InfoMessagePreferences infoMessagePreferences3 = activityViewModel.healthTestRepository.infoMessagePreferences;
                        infoMessagePreferences3.prefs.edit().putBoolean(infoMessagePreferences3.showMeasurementsKey, false).apply();
                        break;
                    case BLOOD_PRESSURE:

                        InfoMessagePreferences infoMessagePreferences4 = activityViewModel.healthTestRepository.infoMessagePreferences;
                        infoMessagePreferences4.prefs.edit().putBoolean(infoMessagePreferences4.showBloodPressureKey, false).apply();
                        break;

                    case FQ_SCORE:
                        InfoMessagePreferences infoMessagePreferences5 = activityViewModel.healthTestRepository.infoMessagePreferences;
                        infoMessagePreferences5.prefs.edit().putBoolean(infoMessagePreferences5.showBelriMexKey, false).apply();
                        break;

                    case COOPER_TEST:
                        InfoMessagePreferences infoMessagePreferences6 = activityViewModel.healthTestRepository.infoMessagePreferences;
                        infoMessagePreferences6.prefs.edit().putBoolean(infoMessagePreferences6.showCooperKey, false).apply();
                        break;

                    case ROCKPORT_TEST:
                        InfoMessagePreferences infoMessagePreferences7 = activityViewModel.healthTestRepository.infoMessagePreferences;
                        infoMessagePreferences7.prefs.edit().putBoolean(infoMessagePreferences7.showRockportKey, false).apply();
                        break;

                    case FLEXIBILITY_TEST:
                        InfoMessagePreferences infoMessagePreferences8 = activityViewModel.healthTestRepository.infoMessagePreferences;
                        infoMessagePreferences8.prefs.edit().putBoolean(infoMessagePreferences8.showFlexibilityKey, false).apply();
                        break;
                    // Test types without a preference key fall through here and only dismiss the
                    // snackbar.
                    default:
                        break;
                }
                // Runs after the preference edit in every branch, including types that have no
                // key.
                hostActivity.hideSnackbar();
                break;
        }
    }
}
