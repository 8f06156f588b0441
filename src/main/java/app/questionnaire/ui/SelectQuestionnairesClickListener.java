package app.questionnaire.ui;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.questionnaires.ui.fragments.SelectQuestionnairesFragment;

import app.ui.binding.m_2;
import app.ui.binding.v_2;

/**
 * Action 0 goes back in the activity, and any other value opens settings.
 */
public final class SelectQuestionnairesClickListener implements View.OnClickListener {
    public final int action;
    public final SelectQuestionnairesFragment fragment;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action == 0) {
            Fragment it = this.fragment;
            int defaultIndex = SelectQuestionnairesFragment.DEFAULT_INDEX;
            androidx.databinding.a_2.f(it, "this$0");
            ComponentActivity activity = it.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        } else {
            SelectQuestionnairesFragment it2 = this.fragment;
            int defaultIndex = SelectQuestionnairesFragment.DEFAULT_INDEX;
            androidx.databinding.a_2.f(it2, "this$0");
            m_2 navController = it2.navController;
            if (navController != null) {
                v_2 currentDestination = navController.f();
                boolean atSelectQuestionnaires = false;
                // Settings is opened only while the current destination is still
                // select_questionnaires, so a second tap after navigating does nothing.
                if (currentDestination != null && R.id.select_questionnaires == currentDestination.u) {
                    atSelectQuestionnaires = true;
                }
                if (atSelectQuestionnaires) {
                    navController.j(R.id.nav_to_settings, null, null);
                }
            } else {
                // A navController that was never set ends the tap in an exception instead of
                // ignoring it.
                androidx.databinding.a_2.o("navController");
                throw null;
            }
        }
    }

    public SelectQuestionnairesClickListener(SelectQuestionnairesFragment selectQuestionnairesFragment, int action) {
        this.action = action;
        this.fragment = selectQuestionnairesFragment;
    }
}
