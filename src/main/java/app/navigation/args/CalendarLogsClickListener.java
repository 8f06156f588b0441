/*
 * Handles the two buttons of the screen that confirms a calendar log. For a new log, the save
 * button shows the loading frame and reads the observation text. It then passes the sport or
 * activity, the series data, the day's timestamp and the observation to the matching register
 * function with the fragment's view model. In edition mode the save button does nothing here.
 */
package app.navigation.args;

import android.view.View;

import app.calendar.register.RegisterActivityContinuationKt;
import app.calendar.register.RegisterSportContinuationKt;
import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.training.addreplace.Activity;
import com.zalnerix.common.entities.api.training.addreplace.Sport;
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;

/**
 * Click handler whose type picks the action: 0 saves a new log, any other value closes the screen
 * without saving.
 */
public final class CalendarLogsClickListener implements View.OnClickListener {
    // Selects which of the bundled click actions this instance runs
    public final int type;
    /**
     * Screen that supplies the navigation args, view model, series data and views.
     */
    public final RegisterActivityLogsInCalendarDetailsFragment fragment;

    public CalendarLogsClickListener(RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment, int i) {
        this.type = i;
        this.fragment = registerActivityLogsInCalendarDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                RegisterInCalendarDetailsData data = fragment.getArgs().getData();
                // For an existing entry (edition mode) the click is ignored.
                if (!data.isEdition()) {
                    View root = fragment.requireView();
                    // The loading frame becomes visible before the register call starts.
                    root.findViewById(R.id.frame_loading).setVisibility(View.VISIBLE);
                    // String.valueOf turns a null getText() into the text "null" instead of
                    // throwing.
                    String observation = String.valueOf(((TextInputEditText) root.findViewById(R.id.et_edit_serie_observer)).getText());
                    // Sub-filter 13 registers a sport, any other an activity
                    if (data.getSubFilterId() == 13) {
                        // A null sport skips the call but still returns, so the activity path is
                        // never tried for sub-filter 13.
                        Sport sport = data.getSport();
                        if (sport != null) {
                            RegisterSportContinuationKt.registerSport(fragment.getViewModel(), sport, fragment.getSerieData(), data.getTimeInMillis(), observation);
                        }
                        return;
                    }
                    Activity activity = data.getActivity();
                    if (activity != null) {
                        RegisterActivityContinuationKt.registerActivity(fragment.getViewModel(), activity, fragment.getSerieData(), data.getTimeInMillis(), observation);
                    }
                }
                return;
            default:
                // Leaving goes through onBackPressed, so the activity's normal back handling
                // applies.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().onBackPressed();
                }
        }
    }
}
