/*
 * Reacts to a checkbox on one of three screens, and the constructor used decides which. Each
 * constructor sets kind and stores the fragment as Object, and onCheckedChanged casts it back
 * according to kind. On the two terms screens, the checked state enables or disables the confirm
 * button. On the assistant config screen, it shows a progress dialog and passes the new state to
 * the view model.
 */
package app.login.callbacks;

import android.widget.Button;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.login.fragment.SignUpTermsConditionsFragment;
import com.zalnerix.login.fragment.TermsConditionsFragment;
import com.zalnerix.settings.ui.AssistantConfigFragment;

import java.util.Objects;

import app.settings.signoff.AssistantConfigViewModel;
import app.tasks.DelayedDialog;

public final class TermsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Kept as Object so one field serves three fragment types. The casts below hold because each
     * constructor sets kind and fragment together.
     */
    public final Object fragment;
    public final int kind;

    public TermsCheckedListener(SignUpTermsConditionsFragment fragment) {
        this.kind = 0;
        this.fragment = fragment;
    }

    public TermsCheckedListener(TermsConditionsFragment fragment) {
        this.kind = 1;
        this.fragment = fragment;
    }

    public TermsCheckedListener(AssistantConfigFragment fragment) {
        this.kind = 2;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                SignUpTermsConditionsFragment signUpTermsConditionsFragment = (SignUpTermsConditionsFragment) this.fragment;
                int i2 = SignUpTermsConditionsFragment.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signUpTermsConditionsFragment, "this$0");
                ((Button) signUpTermsConditionsFragment.getViewById(R.id.btn_create_account)).setEnabled(z);
                return;
            case 1:
                TermsConditionsFragment termsConditionsFragment = (TermsConditionsFragment) this.fragment;
                int i3 = TermsConditionsFragment.defaultCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(termsConditionsFragment, "this$0");
                ((Button) termsConditionsFragment.findCachedView(R.id.btn_terms_conditions)).setEnabled(z);
                return;
            default:
                AssistantConfigFragment assistantConfigFragment = (AssistantConfigFragment) this.fragment;
                int i4 = AssistantConfigFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(assistantConfigFragment, "this$0");
                // getPagerAdapter returns a DelayedDialog. It is shown before the change is
                // requested, and nothing in this listener dismisses it.
                DelayedDialog delayedDialog = assistantConfigFragment.getPagerAdapter();
                if (delayedDialog != null) {
                    delayedDialog.show();
                }
                AssistantConfigViewModel viewModel = assistantConfigFragment.getViewModel();
                // Throws NullPointerException when the fragment has no view model, so
                // changeAssistantConfig is never reached with null.
                Objects.requireNonNull(viewModel);
                viewModel.changeAssistantConfig(z);
                return;
        }
    }
}
