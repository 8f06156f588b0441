/*
 * Handles the back and data download buttons of the data download settings screen. Action 0 goes
 * back when an activity is attached. Any other action shows owner.pagerAdapter, if set, and then
 * asks the view model for the download.
 */
package app.settings.ui;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.settings.signoff.DataDownloadSettingsViewModel;
import app.tasks.DelayedDialog;

import com.zalnerix.settings.ui.DataDownloadSettingsFragment;

public final class DataDownloadClickListener implements View.OnClickListener {
    // 0: navigate back, otherwise: request the data download
    public final int action;
    public final DataDownloadSettingsFragment owner;

    public DataDownloadClickListener(DataDownloadSettingsFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Fragment owner = this.owner;
                ComponentActivity activity = owner.getActivity();
                // With no activity attached, the back click is ignored.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            default: {
                DataDownloadSettingsFragment owner = this.owner;
                // show() is called before dataDownload. A null pagerAdapter only skips that call,
                // and the request still runs.
                DelayedDialog pagerAdapter = owner.pagerAdapter;
                if (pagerAdapter != null) {
                    pagerAdapter.show();
                }
                DataDownloadSettingsViewModel viewModel = owner.getViewModel();
                viewModel.dataDownload();
                return;
            }
        }
    }
}
