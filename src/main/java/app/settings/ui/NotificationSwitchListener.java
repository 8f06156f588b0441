/*
 * Handles the two switches on the notification settings screen. Each change first shows the
 * fragment's progress dialog, which is the same field MessageObserver dismisses, and then passes
 * the new checked state to the fragment's view model. Case 0 both stores and checks the
 * notification flag; every other case only checks the polls preference.
 */
package app.settings.ui;

import android.widget.CompoundButton;


import app.tasks.DelayedDialog;


import app.settings.signoff.NotificationNoticesSettingsViewModel;

import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment;

import java.util.Objects;

/**
 * Switch handler for {@link NotificationNoticesSettingsFragment}; {@code caseIndex} selects which switch changed.
 */
public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int caseIndex;
    public final NotificationNoticesSettingsFragment fragment;

    public NotificationSwitchListener(NotificationNoticesSettingsFragment notificationNoticesSettingsFragment, int i) {
        caseIndex = i;
        fragment = notificationNoticesSettingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // caseIndex 0 is the notification switch; any other value routes to the polls check.
        switch (caseIndex) {
            case 0:
                NotificationNoticesSettingsFragment fragment2 = this.fragment;
                DelayedDialog pagerAdapter = fragment2.pagerAdapter;
                if (pagerAdapter != null) {
                    pagerAdapter.show();
                }
                // The flag is set before checkNotification runs, and both calls get the same
                // isChecked value.
                NotificationNoticesSettingsViewModel viewModel = fragment2.getViewModel();
                viewModel.setNotificationEnabled(isChecked);
                viewModel.checkNotification(isChecked);
                return;
            default:
                NotificationNoticesSettingsFragment fragment3 = this.fragment;
                DelayedDialog pagerAdapter2 = fragment3.pagerAdapter;
                if (pagerAdapter2 != null) {
                    pagerAdapter2.show();
                }
                NotificationNoticesSettingsViewModel viewModel2 = fragment3.getViewModel();
                // Throws NullPointerException if the fragment returns no view model, before
                // checkWantPolls is called and while the dialog is already showing.
                Objects.requireNonNull(viewModel2);
                viewModel2.checkWantPolls(isChecked);
                return;
        }
    }
}
