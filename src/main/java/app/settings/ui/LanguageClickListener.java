/*
 * Handles the back and save buttons of the language settings screen. Action 0 goes back when an
 * activity is attached. Any other action shows owner.pagerAdapter, if set, then calls saveLanguage
 * on the view model.
 */
package app.settings.ui;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.settings.signoff.ChangeLanguageViewModel;
import app.tasks.DelayedDialog;

import com.zalnerix.settings.ui.ChangeLanguageFragment;

public final class LanguageClickListener implements View.OnClickListener {
    // 0: navigate back, otherwise: save the selected language
    public final int action;
    public final ChangeLanguageFragment owner;

    public LanguageClickListener(ChangeLanguageFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Fragment owner = this.owner;
                ComponentActivity activity = owner.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            default: {
                ChangeLanguageFragment owner = this.owner;
                // LanguageObserver dismisses the same pagerAdapter when the language list or the
                // save result arrives, pairing with the show here.
                DelayedDialog pagerAdapter = owner.pagerAdapter;
                if (pagerAdapter != null) {
                    pagerAdapter.show();
                }
                ChangeLanguageViewModel viewModel = owner.getViewModel();
                viewModel.saveLanguage();
                return;
            }
        }
    }
}
