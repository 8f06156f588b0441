/*
 * Handles the two clicks of the reset-password screen, picked by the kind given at construction.
 * Kind 0 acts like the system back press on the hosting activity. Any other kind reads the e-mail
 * field and passes its text to the fragment's view model to ask for a reset mail.
 */
package app.login.callbacks;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.login.fragment.ResetPasswordFragment;

public final class ResetPasswordClickListener implements View.OnClickListener {
    public final int kind;

    public final ResetPasswordFragment fragment;

    public ResetPasswordClickListener(ResetPasswordFragment resetPasswordFragment, int i) {
        this.kind = i;
        this.fragment = resetPasswordFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is its own case, so every other value, not just 1, falls to the send branch.
        switch (this.kind) {
            case 0:
                ResetPasswordFragment resetPasswordFragment = this.fragment;
                ComponentActivity activity = resetPasswordFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            default:
                ResetPasswordFragment resetPasswordFragment2 = this.fragment;
                // String.valueOf turns a null Editable into the text "null" instead of throwing,
                // so the view model always receives a non-null string.
                resetPasswordFragment2.getViewModel().sendEmailToResetPassword(String.valueOf(((TextInputEditText) resetPasswordFragment2.findCachedView(R.id.et_email_reset)).getText()));
                return;
        }
    }
}
