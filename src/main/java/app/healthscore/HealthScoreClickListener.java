/*
 * Turns clicks on the health score screen into fragment actions. The action number fixed at
 * construction picks the branch in onClick. Actions 0 to 2 leave the screen: a back press, or
 * navigation to the settings or questionnaires destinations. Actions 3 and 4 only hide the
 * snackbar. Action 5 and any other value also store false under the show-health-score key before
 * hiding it. HealthScoreObserver creates listeners 3, 4 and 5 for the snackbar's close, understood
 * and not-show-more buttons.
 */
package app.healthscore;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import app.prefs.InfoMessagePreferences;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.healthscore.ui.fragments.MainHealthScoreFragment;


/**
 * Click handler for the health score screen; the action selects which click is handled.
 */
public final class HealthScoreClickListener implements  View.OnClickListener {
        public final int action;
        public final MainHealthScoreFragment fragment;
        public HealthScoreClickListener(MainHealthScoreFragment mainHealthScoreFragment, int action) {
            this.action = action;
            this.fragment = mainHealthScoreFragment;
        }
        @Override
        public final void onClick(View view) {
            switch (this.action) {
                case 0:
                    MainHealthScoreFragment fragment = this.fragment;
                    FragmentActivity activity = fragment.getActivity();
                    // getActivity is null when the fragment is detached, so a click arriving then
                    // does nothing.
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return;
                case 1:
                    MainHealthScoreFragment fragment2 = this.fragment;
                    NavController navController = fragment2.getNavController();
                    navController.navigate(R.id.nav_to_settings, null, null);
                    return;
                case 2:
                    MainHealthScoreFragment fragment3 = this.fragment;
                    NavController navController2 = fragment3.getNavController();
                    navController2.navigate(R.id.nav_to_questionnaries, null, null);
                    return;
                case 3:
                    MainHealthScoreFragment fragment4 = this.fragment;
                    fragment4.hideSnackbar();
                    return;
                case 4:
                    MainHealthScoreFragment fragment5 = this.fragment;
                    fragment5.hideSnackbar();
                    return;
                default:
                    MainHealthScoreFragment fragment6 = this.fragment;
                    InfoMessagePreferences infoMessagePreferences = fragment6.getViewModel().getInfoMessagePreferences();
                    // apply writes the preference asynchronously, and the snackbar is hidden right
                    // away without waiting for the write.
                    infoMessagePreferences.getPrefs().edit().putBoolean(infoMessagePreferences.getShowHealthScoreKey(), false).apply();
                    fragment6.hideSnackbar();
                    return;
            }
        }

      }
