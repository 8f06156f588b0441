/*
 * Applies three LiveData results to the screen that confirms a calendar log, and returns early
 * when the fragment has no view. Type 0 handles a save result: true finishes the hosting activity,
 * and anything else hides the loading frame and shows a non-cancelable retry result screen. Type 1
 * writes an observation string into the editor while the fragment's text watcher is detached. Any
 * other type handles the result of an observations update: failure shows a short toast, and in
 * edition mode a pending update flag is cleared along with its progress indicator.
 */
package app.navigation.args;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;

import app.adapters.multi.ResultScreenFragment;

public final class LogsResultObserver implements Observer {
    // Selects which of the bundled observers this instance runs
    public final int type;
    /**
     * Provides the view, args, text watcher and the shared isObservationUpdating flag.
     */
    public final RegisterActivityLogsInCalendarDetailsFragment fragment;

    public LogsResultObserver(RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment, int i) {
        this.type = i;
        this.fragment = registerActivityLogsInCalendarDetailsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // getView is used instead of requireView, so a result delivered after the view is gone is
        // dropped instead of throwing.
        View root = fragment.getView();
        if (root == null) {
            return;
        }
        switch (this.type) {
            case 0:
                // Boolean.TRUE.equals treats null, and any non-Boolean value, as failure without
                // throwing.
                if (Boolean.TRUE.equals(obj)) {
                    Activity it = fragment.getActivity();
                    if (it != null) {
                        it.finish();
                    }
                    return;
                }
                root.findViewById(R.id.frame_loading).setVisibility(View.GONE);
                Context context = fragment.requireContext();
                ResultData resultData = new ResultData();
                resultData.setTitle(context.getString(R.string.txt_ops));
                resultData.setSubtitle(context.getString(R.string.txt_something_didnt_go_well));
                resultData.setText1(context.getString(R.string.msg_impossible_to_perform_the_action));
                resultData.setText2(context.getString(R.string.txt_password_update_error_message_2));
                resultData.setTextButton1(context.getString(R.string.btn_txt_try_again));
                resultData.setCancelable(false);
                resultData.setType(TypeResultScreen.DOUBLE_TEXT);
                resultData.setLevel(LevelResultScreen.ERROR);
                ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                resultScreenFragment.setResultData(resultData);
                resultScreenFragment.show(fragment.getChildFragmentManager(), "TRY_AGAIN_DIALOG");
                return;
            case 1:
                // The observed string replaces the whole editor text. The same watcher instance
                // is added back afterwards, so later typing is observed.
                TextInputEditText editor = root.findViewById(R.id.et_edit_serie_observer);
                // Detaching first keeps the setText call below from reaching the watcher.
                editor.removeTextChangedListener(fragment.getObservationTextWatcher());
                editor.setText((String) obj);
                editor.addTextChangedListener(fragment.getObservationTextWatcher());
                return;
            default:
                // A failure always shows the toast, even when no observations update is pending.
                if (!Boolean.TRUE.equals(obj)) {
                    Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                }
                // The pending flag is cleared on both outcomes; the result mark shows on success.
                if (fragment.getArgs().getData().isEdition() && fragment.isObservationUpdating().get()) {
                    fragment.isObservationUpdating().set(false);
                    root.findViewById(R.id.pb_updating_observations).setVisibility(View.GONE);
                    if (Boolean.TRUE.equals(obj)) {
                        root.findViewById(R.id.iv_result_observations).setVisibility(View.VISIBLE);
                    }
                }
        }
    }
}
