/*
 * Lets the keyboard's done action on the reset e-mail field send the reset request with the
 * field's current text, so the user doesn't have to tap the button.
 */
package app.login.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zalnerix.login.fragment.ResetPasswordFragment;

public final class ResetPasswordEditorListener implements TextView.OnEditorActionListener {

    public final ResetPasswordFragment fragment;

    public ResetPasswordEditorListener(ResetPasswordFragment resetPasswordFragment) {
        this.fragment = resetPasswordFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        ResetPasswordFragment resetPasswordFragment = this.fragment;
        boolean z = false;
        // 6 is the "done" IME action
        if (i == 6) {
            resetPasswordFragment.getViewModel().sendEmailToResetPassword(textView.getText().toString());
            z = true;
        }
        // Only the done action returns true, which marks it as consumed; other actions return
        // false so their default handling still runs.
        return z;
    }
}
