/*
 * Handles clicks on the center selector screen, with the behavior fixed by the index given at
 * construction. Index 0 passes the click to the hosting activity's back handling. Any other index
 * confirms the chosen center. It shows the fragment's progress dialog, saves the view model's
 * selected center through its centers repository, and then launches a coroutine in the view
 * model's scope to load the user settings.
 */
package app.login.callbacks;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.common.entities.api.CentersData;
import com.zalnerix.login.fragment.SelectorCenterFragment;

import app.random.CoroutineLauncher;
import app.tasks.DelayedDialog;
import app.util.LogUtils;
import app.login.viewmodel.GetUserSettingsSuspend;
import app.login.viewmodel.SelectorCenterViewModel;

public final class SelectorCenterListener implements View.OnClickListener {
    /**
     * 0 means back navigation; every other value means confirming the selected center.
     */
    public final int index;
    public final SelectorCenterFragment selectorCenterFragment;


    public SelectorCenterListener(SelectorCenterFragment selectorCenterFragment, int i) {
        this.index = i;
        this.selectorCenterFragment = selectorCenterFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                SelectorCenterFragment selectorCenterFragment = this.selectorCenterFragment;
                int i = SelectorCenterFragment.DEFAULT_POSITION;
                // Throws if the fragment reference is null, before any activity or view model is
                // touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectorCenterFragment, "this$0");
                ComponentActivity activity = selectorCenterFragment.getActivity();
                // getActivity is null while the fragment is detached, and in that case the click
                // is ignored.
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            default:
                SelectorCenterFragment selectorCenterFragment2 = this.selectorCenterFragment;
                int i2 = SelectorCenterFragment.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectorCenterFragment2, "this$0");
                // The dialog is shown only when a center is selected. SelectorCenterObserver
                // dismisses this same progress dialog when a screen type or a message arrives.
                DelayedDialog delayedDialog = selectorCenterFragment2.progressDialog;
                if (delayedDialog != null && selectorCenterFragment2.getViewModel().getSelectedCenter() != null) {
                    delayedDialog.show();
                }
                SelectorCenterViewModel viewModel = selectorCenterFragment2.getViewModel();
                CentersData centersData = viewModel.getSelectedCenter();
                // Stores the chosen center and then loads the user settings for it
                if (centersData != null) {
                    // The center is saved before the settings load is launched, so the saved
                    // center is in place when the coroutine is started.
                    viewModel.getCentersRepository().saveCenter(centersData);
                    CoroutineLauncher.launch(LogUtils.getViewModelScope(viewModel), null, 0, new GetUserSettingsSuspend(viewModel, null), 3, null);
                    return;
                }
                // With no selected center, nothing is saved, no dialog is shown and no settings
                // load starts, so the click has no visible effect.
                return;
        }
    }
}
