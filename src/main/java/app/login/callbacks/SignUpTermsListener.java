/*
 * Handles the two buttons of the sign-up terms screen. Index 0 passes the click to the activity's
 * back handling, and any other index makes the fragment submit the registration.
 */
package app.login.callbacks;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.login.fragment.SignUpTermsConditionsFragment;

public final class SignUpTermsListener implements View.OnClickListener {
    /**
     * 0 means back, and every other value means submit.
     */
    public final int index;
    public final SignUpTermsConditionsFragment signUpTermsFragment;


    public SignUpTermsListener(SignUpTermsConditionsFragment signUpTermsConditionsFragment, int i) {
        this.index = i;
        this.signUpTermsFragment = signUpTermsConditionsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                SignUpTermsConditionsFragment signUpTermsConditionsFragment = this.signUpTermsFragment;
                int i = SignUpTermsConditionsFragment.DEFAULT_POSITION;
                // Throws if the fragment reference is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signUpTermsConditionsFragment, "this$0");
                ComponentActivity activity = signUpTermsConditionsFragment.getActivity();
                // A detached fragment has no activity, and the click is then ignored.
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            default:
                SignUpTermsConditionsFragment signUpTermsConditionsFragment2 = this.signUpTermsFragment;
                int i2 = SignUpTermsConditionsFragment.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signUpTermsConditionsFragment2, "this$0");
                // The listener adds no checks of its own, so the fragment's submitRegistration
                // alone decides what is validated and sent.
                signUpTermsConditionsFragment2.submitRegistration();
                return;
        }
    }
}
