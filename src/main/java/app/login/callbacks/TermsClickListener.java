/*
 * Serves the terms and conditions screen, chosen by the int given at construction. Mode 0 goes
 * back through the host activity. Any other mode shows the loading dialog and launches
 * SendTermsResult in the view model's scope with the states of the two switches.
 */
package app.login.callbacks;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.tasks.DelayedDialog;
import app.random.CoroutineLauncher;
import app.login.viewmodel.SendTermsResult;
import app.login.viewmodel.TermsConditionsViewModel;
import app.util.LogUtils;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.login.fragment.TermsConditionsFragment;

import java.util.Objects;

/**
 * Click handler for the terms and conditions screen; {@link #mode} selects which button it serves.
 *
 * @see TermsConditionsFragment
 */
public final class TermsClickListener implements View.OnClickListener {
    public final TermsConditionsFragment fragment;
    public final int mode;

    public TermsClickListener(TermsConditionsFragment termsConditionsFragment, int i) {
        this.mode = i;
        this.fragment = termsConditionsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        if (i == 0) {
            Fragment fragment = this.fragment;
            int defaultCode = TermsConditionsFragment.defaultCode;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
            ComponentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.onBackPressed();
                return;
            }
            return;
        }
        TermsConditionsFragment fragment2 = this.fragment;
        int defaultCode = TermsConditionsFragment.defaultCode;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment2, "this$0");
        // The DelayedDialog is held in the fragment field named pagerAdapter; when it is null, the
        // request still starts, just without a dialog.
        DelayedDialog loadingDialog = fragment2.pagerAdapter;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        TermsConditionsViewModel viewModel = fragment2.getViewModel();
        boolean isChecked = ((SwitchCompat) fragment2.findCachedView(R.id.switch_terms_conditions_general)).isChecked();
        // Both switch states are read at the moment of the click.
        boolean isChecked2 = ((SwitchCompat) fragment2.findCachedView(R.id.switch_terms_conditions_push_email)).isChecked();

        Objects.requireNonNull(viewModel);
        // SendTermsResult receives the push and email switch state first and the general terms
        // switch second, the reverse of the order they are read above. The launch returns at once,
        // and this listener shows no result.
        CoroutineLauncher.launch(LogUtils.getViewModelScope(viewModel), null, 0, new SendTermsResult(viewModel, isChecked2, isChecked, null), 3, null);
    }
}
