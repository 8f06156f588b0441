package app.navigation.args;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.a_2;

import app.calendar.register.RegisterActivityViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.training.addreplace.Activity;
import com.zalnerix.common.entities.api.training.addreplace.Sport;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;

/**
 * Click handler whose type picks the action: 0 saves a new log, any other value closes the editor
 * without saving.
 */
public final class CalendarLogsClickListener implements View.OnClickListener {
    // Selects which of the bundled click actions this instance runs
    public final int type;
    public final RegisterActivityLogsInCalendarDetailsFragment fragment;

    public CalendarLogsClickListener(RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment, int i) {
        this.type = i;
        this.fragment = registerActivityLogsInCalendarDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment = this.fragment;
                int i = RegisterActivityLogsInCalendarDetailsFragment.initialCount;
                a_2.f(registerActivityLogsInCalendarDetailsFragment, "this$0");
                // In edition mode this click does nothing. Only new records are saved from here.
                if (!registerActivityLogsInCalendarDetailsFragment.getRegisterArgs().args.isEdition()) {
                    ((FrameLayout) registerActivityLogsInCalendarDetailsFragment._$_findCachedViewById(R.id.frame_loading)).setVisibility(0);
                    // Sub-filter 13 registers a sport, any other an activity
                    if (registerActivityLogsInCalendarDetailsFragment.getRegisterArgs().args.getSubFilterId() == 13) {
                        Sport sport = registerActivityLogsInCalendarDetailsFragment.getRegisterArgs().args.getSport();
                        // A null sport skips the request, and the loading overlay shown above
                        // stays visible.
                        if (sport != null) {
                            // The observations text is read from the editor at click time.
                            // String.valueOf turns a null Editable into the text "null".
                            RegisterActivityViewModel.updateSport$default(registerActivityLogsInCalendarDetailsFragment.getRegisterViewModel(), sport, registerActivityLogsInCalendarDetailsFragment.logValue, String.valueOf(((TextInputEditText) registerActivityLogsInCalendarDetailsFragment._$_findCachedViewById(R.id.et_edit_serie_observer)).getText()), 0L, 8);
                            return;
                        }
                        return;
                    }
                    Activity activity = registerActivityLogsInCalendarDetailsFragment.getRegisterArgs().args.getActivity();
                    // A null activity skips the request in the same way a null sport does.
                    if (activity != null) {
                        RegisterActivityViewModel.updateActivity$default(registerActivityLogsInCalendarDetailsFragment.getRegisterViewModel(), activity, registerActivityLogsInCalendarDetailsFragment.logValue, String.valueOf(((TextInputEditText) registerActivityLogsInCalendarDetailsFragment._$_findCachedViewById(R.id.et_edit_serie_observer)).getText()), 0L, 8);
                        return;
                    }
                    return;
                }
                return;
            // Every type other than 0 lands here.
            default:
                RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment2 = this.fragment;
                int i2 = RegisterActivityLogsInCalendarDetailsFragment.initialCount;
                a_2.f(registerActivityLogsInCalendarDetailsFragment2, "this$0");
                registerActivityLogsInCalendarDetailsFragment2.dismissEditor();
                return;
        }
    }
}
