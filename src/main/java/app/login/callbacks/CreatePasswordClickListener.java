/*
 * Handles the two buttons of the new password screen, chosen by the int given at construction.
 * Mode 0 goes back through the host activity. Any other mode checks the new password and then its
 * repeat. When both pass, it shows the loading dialog and starts the password update in the view
 * model's scope. A failing check puts an error on the matching field and disables the create
 * button.
 */
package app.login.callbacks;

import android.view.View;
import android.widget.Button;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.login.fragment.CreateNewPasswordFragment;

import app.tasks.DelayedDialog;
import app.random.CoroutineLauncher;
import app.login.viewmodel.CreateNewPasswordLoader;
import app.login.viewmodel.CreateNewPasswordViewModel;
import app.util.LogUtils;
import app.validation.PasswordValidator;

import java.util.Objects;

/**
 * Click handler for the new password screen; {@link #mode} selects which button it serves.
 *
 * @see CreateNewPasswordFragment
 */
public final class CreatePasswordClickListener implements View.OnClickListener {
    public final CreateNewPasswordFragment fragment;
    public final int mode;

    public CreatePasswordClickListener(CreateNewPasswordFragment createNewPasswordFragment, int i) {
        this.mode = i;
        this.fragment = createNewPasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        // Any mode other than 0 is treated as the create button, so a new mode value needs its own
        // branch before this point.
        if (i == 0) {
            Fragment fragment = this.fragment;
            int defaultIndex = CreateNewPasswordFragment.DEFAULT_INDEX;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
            ComponentActivity activity = fragment.getActivity();
            // getActivity returns null once the fragment is detached, and then the click does
            // nothing.
            if (activity != null) {
                activity.onBackPressed();
            }
            return;
        }
        CreateNewPasswordFragment fragment2 = this.fragment;
        int defaultIndex = CreateNewPasswordFragment.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment2, "this$0");
        // Only the new password field goes through PasswordValidator; the repeat field is only
        // compared with it further down.
        if (!new PasswordValidator<>(23).isValid(String.valueOf(((TextInputEditText) fragment2.findCachedView(R.id.et_new_password)).getText()))) {
            ((TextInputLayout) fragment2.findCachedView(R.id.et_new_password_layout)).setError(fragment2.getString(R.string.txt_password_valid_requirements));
            ((Button) fragment2.findCachedView(R.id.btn_create_new_password)).setEnabled(false);
            return;
        }
        // The comparison is exact, so case and spaces count: "abc " and "abc" do not match and
        // give the mismatch error.
        boolean areEqual = kotlin.jvm.internal.Intrinsics.areEqual(String.valueOf(((TextInputEditText) fragment2.findCachedView(R.id.et_new_password)).getText()), String.valueOf(((TextInputEditText) fragment2.findCachedView(R.id.et_repeat_new_password)).getText()));
        if (areEqual) {
            ((TextInputLayout) fragment2.findCachedView(R.id.et_repeat_new_password_layout)).setError(null);
            DelayedDialog loadingDialog = fragment2.loadingDialog;
            // loadingDialog may be null; the update still starts, just without a dialog.
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            CreateNewPasswordViewModel viewModel = fragment2.getViewModel();
            // The field is read again here rather than reusing the validated text, so it holds
            // whatever the field contains at this moment.
            String password = String.valueOf(((TextInputEditText) fragment2.findCachedView(R.id.et_new_password)).getText());
            Objects.requireNonNull(viewModel);
            // CreateNewPasswordLoader runs in the view model's scope and this method returns at
            // once without waiting for the outcome.
            CoroutineLauncher.launch(LogUtils.getViewModelScope(viewModel), null, 0, new CreateNewPasswordLoader(viewModel, password, null), 3, null);
            return;
        }
        ((TextInputLayout) fragment2.findCachedView(R.id.et_repeat_new_password_layout)).setError(fragment2.getString(R.string.txt_passwords_do_not_match));
        ((Button) fragment2.findCachedView(R.id.btn_create_new_password)).setEnabled(false);
    }

}
