/*
 * Handles three buttons of the verify-email screen, picked by kind. Kind 0 goes back through the
 * hosting activity. Kind 1 shows the fragment's DelayedDialog and launches the e-mail check. Any
 * other kind launches a request for a new verification e-mail. Both launches go through
 * CoroutineLauncher with the view model's scope, each with its own coroutine object built around
 * the view model.
 */
package app.login.callbacks;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.login.fragment.VerifyEmailFragment;

import app.tasks.DelayedDialog;
import app.login.viewmodel.CheckEmail;
import app.login.viewmodel.SendNewEmailCoroutine;
import app.login.viewmodel.VerifyViewModel;
import app.random.CoroutineLauncher;
import app.util.LogUtils;

public final class VerifyEmailClickListener implements View.OnClickListener {
    public final int kind;

    public final VerifyEmailFragment fragment;

    public VerifyEmailClickListener(VerifyEmailFragment verifyEmailFragment, int i) {
        this.kind = i;
        this.fragment = verifyEmailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VerifyEmailFragment verifyEmailFragment = this.fragment;
                ComponentActivity activity = verifyEmailFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 1:
                VerifyEmailFragment verifyEmailFragment2 = this.fragment;
                // The dialog is shown before the check starts; VerifyEmailObserver's kind 0
                // dismisses it when a verification result arrives.
                DelayedDialog delayedDialog = verifyEmailFragment2.resendCountdown;
                if (delayedDialog != null) {
                    delayedDialog.show();
                }
                VerifyViewModel viewModel = verifyEmailFragment2.getViewModel();
                // Check the email in the view model's scope
                CoroutineLauncher.launch(LogUtils.getViewModelScope(viewModel), null, 0, new CheckEmail(viewModel, null), 3, null);
                return;
            default:
                // Unlike the check, the resend shows no dialog before it launches.
                VerifyEmailFragment verifyEmailFragment3 = this.fragment;
                VerifyViewModel viewModel2 = verifyEmailFragment3.getViewModel();
                CoroutineLauncher.launch(LogUtils.getViewModelScope(viewModel2), null, 0, new SendNewEmailCoroutine(viewModel2, null), 3, null);
                return;
        }
    }
}
