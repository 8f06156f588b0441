/*
 * Reacts to observed results for the notification settings screen by closing the fragment's
 * progress dialog, and outside case 0 also shows the value as a toast; the dialog is the same
 * fragment field that NotificationSwitchListener shows.
 */
package app.settings.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.tasks.DelayedDialog;

import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment;

/**
 * Observes result messages for {@link NotificationNoticesSettingsFragment}: hides the progress dialog and,
 * for the non-zero {@code caseIndex}, shows the message as a toast.
 */
public final class MessageObserver implements Observer {

    public final int caseIndex;
    public final NotificationNoticesSettingsFragment fragment;

    public MessageObserver(NotificationNoticesSettingsFragment notificationNoticesSettingsFragment, int i) {
        caseIndex = i;
        fragment = notificationNoticesSettingsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only 0 skips the toast; every other caseIndex takes the default path.
        switch (caseIndex) {
            case 0:
                NotificationNoticesSettingsFragment fragment2 = this.fragment;
                DelayedDialog pagerAdapter = fragment2.pagerAdapter;
                if (pagerAdapter != null) {
                    pagerAdapter.dismiss();
                    return;
                }
                return;
            default:
                // The cast throws ClassCastException if the observed value is not a String.
                String message = (String) obj;
                NotificationNoticesSettingsFragment fragment3 = this.fragment;
                DelayedDialog pagerAdapter2 = fragment3.pagerAdapter;
                if (pagerAdapter2 != null) {
                    pagerAdapter2.dismiss();
                }
                // Duration 0 is Toast.LENGTH_SHORT; the toast appears even when no dialog was set.
                Toast.makeText(fragment3.getActivity(), message, 0).show();
                return;
        }
    }
}
