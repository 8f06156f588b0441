package app.navigation.args;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.databinding.a_2;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;

import app.adapters.multi.ResultScreenFragment;

/**
 * Observer for the log detail screen. The type picks the payload: 0 is a save result, 1 is the
 * observations text, any other value is an observations update result.
 */
public final class LogsResultObserver implements Observer {
    // Selects which of the bundled observers this instance runs
    public final int type;
    public final RegisterActivityLogsInCalendarDetailsFragment fragment;

    public LogsResultObserver(RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment, int i) {
        this.type = i;
        this.fragment = registerActivityLogsInCalendarDetailsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment = this.fragment;
                Boolean result = (Boolean) obj;
                int i = RegisterActivityLogsInCalendarDetailsFragment.initialCount;
                a_2.f(registerActivityLogsInCalendarDetailsFragment, "this$0");
                // The value is unboxed, so a null emission fails here.
                a_2.d(result, "result");
                if (result.booleanValue()) {
                    // On success the host activity is finished. If the fragment has no activity,
                    // nothing happens.
                    Activity it = registerActivityLogsInCalendarDetailsFragment.Q0();
                    if (it != null) {
                        it.finish();
                        return;
                    }
                    return;
                }
                ((FrameLayout) registerActivityLogsInCalendarDetailsFragment._$_findCachedViewById(R.id.frame_loading)).setVisibility(8);
                // On failure the overlay is hidden and a retry dialog opens in the child fragment
                // manager under the tag "TRY_AGAIN_DIALOG". Code looking the dialog up must use
                // that tag.
                FragmentManager childFragmentManager = registerActivityLogsInCalendarDetailsFragment.R0();
                a_2.d(childFragmentManager, "childFragmentManager");
                Context context = registerActivityLogsInCalendarDetailsFragment.J1();
                String string = context.getString(R.string.txt_ops);
                String string2 = context.getString(R.string.txt_something_didnt_go_well);
                String string3 = context.getString(R.string.msg_impossible_to_perform_the_action);
                String string4 = context.getString(R.string.txt_password_update_error_message_2);
                String string5 = context.getString(R.string.btn_txt_try_again);
                LevelResultScreen levelResultScreen = LevelResultScreen.ERROR;
                ResultData resultData = new ResultData(string, string2, string3, string4, null, string5, null, null, null, null, null, null, null, null, null, false, TypeResultScreen.DOUBLE_TEXT, levelResultScreen, null, null, null, null, null, 8191952, null);
                ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                resultScreenFragment.resultData = resultData;
                resultScreenFragment.W1(childFragmentManager, "TRY_AGAIN_DIALOG");
                return;
            case 1:
                RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment2 = this.fragment;
                // The observed string replaces the whole editor text. The same watcher instance
                // must be added back afterwards, or later typing goes unobserved.
                String str = (String) obj;
                int i2 = RegisterActivityLogsInCalendarDetailsFragment.initialCount;
                a_2.f(registerActivityLogsInCalendarDetailsFragment2, "this$0");
                // Detach the watcher so setting the text does not trigger it
                ((TextInputEditText) registerActivityLogsInCalendarDetailsFragment2._$_findCachedViewById(R.id.et_edit_serie_observer)).removeTextChangedListener(registerActivityLogsInCalendarDetailsFragment2.observationsWatcher);
                ((TextInputEditText) registerActivityLogsInCalendarDetailsFragment2._$_findCachedViewById(R.id.et_edit_serie_observer)).setText(str);
                ((TextInputEditText) registerActivityLogsInCalendarDetailsFragment2._$_findCachedViewById(R.id.et_edit_serie_observer)).addTextChangedListener(registerActivityLogsInCalendarDetailsFragment2.observationsWatcher);
                return;
            default:
                RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment3 = this.fragment;
                Boolean result2 = (Boolean) obj;
                int i3 = RegisterActivityLogsInCalendarDetailsFragment.initialCount;
                a_2.f(registerActivityLogsInCalendarDetailsFragment3, "this$0");
                // A null value fails on unboxing. A failure always shows the toast, even when no
                // observations update is pending.
                if (!result2.booleanValue()) {
                    Toast.makeText(registerActivityLogsInCalendarDetailsFragment3.J1(), R.string.txt_generic_error_message, 0).show();
                    // The pending flag is cleared on both outcomes. A later result outside edition
                    // mode then leaves the progress bar alone.
                    if (registerActivityLogsInCalendarDetailsFragment3.getRegisterArgs().args.isEdition() && registerActivityLogsInCalendarDetailsFragment3.updatingObservations.get()) {
                        registerActivityLogsInCalendarDetailsFragment3.updatingObservations.set(false);
                        ((ProgressBar) registerActivityLogsInCalendarDetailsFragment3._$_findCachedViewById(R.id.pb_updating_observations)).setVisibility(8);
                        return;
                    }
                    return;
                } else if (registerActivityLogsInCalendarDetailsFragment3.getRegisterArgs().args.isEdition() && registerActivityLogsInCalendarDetailsFragment3.updatingObservations.get()) {
                    registerActivityLogsInCalendarDetailsFragment3.updatingObservations.set(false);
                    ((ProgressBar) registerActivityLogsInCalendarDetailsFragment3._$_findCachedViewById(R.id.pb_updating_observations)).setVisibility(8);
                    ((ImageView) registerActivityLogsInCalendarDetailsFragment3._$_findCachedViewById(R.id.iv_result_observations)).setVisibility(0);
                    return;
                } else {
                    return;
                }
        }
    }
}
