/*
 * Handles the back and change-password buttons of the data access settings screen. For a password
 * change, both new-password fields must pass PasswordValidator and match each other. Then
 * owner.pagerAdapter is shown, if set, and the current and new passwords go to the view model's
 * changePassword. A failed check only sets an error message on the matching input layout and sends
 * nothing.
 */
package app.settings.ui;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.settings.signoff.DataAccessSettingsViewModel;
import app.tasks.DelayedDialog;
import app.validation.PasswordValidator;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.settings.ui.DataAccessSettingsFragment;

import java.util.Objects;

public final class DataAccessClickListener implements View.OnClickListener {
    // 0: navigate back, otherwise: change the password
    public final int action;
    public final DataAccessSettingsFragment owner;

    public DataAccessClickListener(DataAccessSettingsFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Fragment owner = this.owner;
                // Does nothing when the fragment is not attached to an activity.
                ComponentActivity activity = owner.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            default: {
                DataAccessSettingsFragment owner = this.owner;
                // Both fields are checked with separate validators built with 23. If either fails,
                // the requirements error goes on the new-password layout, even when only the
                // repeated field failed.
                if (new PasswordValidator<>(23)
                        .isValid(String.valueOf(((TextInputEditText) owner.findCachedViewById(R.id.et_new_password_data_access)).getText()))
                        && new PasswordValidator<>(23)
                        .isValid(String.valueOf(((TextInputEditText) owner.findCachedViewById(R.id.et_repeat_new_password_data_access))
                                .getText()))) {
                    // Equality is checked only after both fields pass validation, so two identical
                    // invalid passwords get the requirements error, not the mismatch error.
                    if (Objects.equals(String.valueOf(((TextInputEditText) owner.findCachedViewById(R.id.et_new_password_data_access))
                                    .getText()),
                            String.valueOf(((TextInputEditText) owner.findCachedViewById(R.id.et_repeat_new_password_data_access))
                                    .getText()))) {
                        DelayedDialog pagerAdapter = owner.pagerAdapter;
                        if (pagerAdapter != null) {
                            pagerAdapter.show();
                        }
                        DataAccessSettingsViewModel viewModel = owner.getViewModel();
                        // The current password is sent as typed, with no check in this class, and
                        // the new password is read again from its field.
                        String currentPassword = String.valueOf(((TextInputEditText) owner.findCachedViewById(R.id.et_current_password_data_access))
                                .getText());
                        String newPassword = String.valueOf(((TextInputEditText) owner.findCachedViewById(R.id.et_new_password_data_access))
                                .getText());
                        viewModel.changePassword(currentPassword, newPassword);
                    } else {
                        ((TextInputLayout) owner.findCachedViewById(R.id.et_repeat_new_password_layout))
                                .setError(owner.getString(R.string.txt_passwords_do_not_match));
                    }
                } else {
                    ((TextInputLayout) owner.findCachedViewById(R.id.et_new_password_layout))
                            .setError(owner.getString(R.string.txt_password_valid_requirements));
                }
                return;
            }
        }
    }
}
