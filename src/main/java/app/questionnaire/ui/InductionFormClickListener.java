/*
 * Handles three taps on the induction form screen, chosen by the action code fixed at
 * construction: action 0 goes back through the host activity, action 1 opens a confirmation dialog
 * whose listener receives the fragment, and any other code cancels the assistant in the form's
 * view model and records an analytics event. Each branch works only on the fragment the listener
 * was built with.
 */
package app.questionnaire.ui;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel;
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment;

import java.util.Objects;

import app.adapters.multi.InfoDialogFragment;
import questionnaires.InductionFormViewModel;

public final class InductionFormClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every code other than 0 and 1 takes the cancel branch, so a
     * new action needs its own case before default.
     */
    public final int action;
    public final InductionFormFragment fragment;

    public InductionFormClickListener(InductionFormFragment inductionFormFragment, int action) {
        this.action = action;
        this.fragment = inductionFormFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Fragment it = this.fragment;
                int startIndex = InductionFormFragment.START_INDEX;
                // Fails fast with a NullPointerException if the listener was built without a
                // fragment.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "this$0");
                ComponentActivity activity = it.getActivity();
                // A fragment detached from its activity returns null here, so the tap is ignored
                // instead of crashing.
                if (activity == null) {
                    return;
                }
                activity.onBackPressed();
                return;
            }
            case 1: {
                InductionFormFragment fragment = this.fragment;
                int startIndex = InductionFormFragment.START_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                InfoDataModel infoDataModel = new InfoDataModel();
                infoDataModel.setTitle(fragment.getString(R.string.txt_all_ready));
                infoDataModel.setSubtitle(fragment.getString(R.string.txt_we_are_done));
                infoDataModel.setMessage(fragment.getString(R.string.msg_txt_induction_finished));
                infoDataModel.setTextButton(fragment.getString(R.string.btn_txt_yes));
                // The dialog only shows the texts; what happens after the user confirms is left to
                // this callback, which is handed the fragment.
                infoDataModel.setListener(new InductionFormLoadingCallback(fragment));
                InfoDialogFragment dialog = new InfoDialogFragment();
                dialog.setModel(infoDataModel);
                // Shown through the parent fragment manager with an empty tag, so it is not meant
                // to be found again by tag.
                dialog.show(fragment.getParentFragmentManager(), "");
                return;
            }
            default: {
                InductionFormFragment fragment = this.fragment;
                int startIndex = InductionFormFragment.START_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                InductionFormViewModel viewModel = fragment.getViewModel();
                // Throws NullPointerException before any cancel or logging happens if the fragment
                // returns no view model.
                Objects.requireNonNull(viewModel);
                viewModel.cancelAssistant();
                // Logged after the cancel request, with no event parameters.
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("Evnt_Btn_InductionSurvey_CancelarAsis", null);
                return;
            }
        }
    }
}
