/*
 * Feeds a workout calendar screen from two LiveData streams. Type 0 receives the month's workout
 * calendar. It replaces the adapter's marked dates, or on first use builds the adapter, then asks
 * the view model for the logs of the control calendar's day as a yyyy-MM-dd string in the default
 * time zone. Any other type receives that day and its logs as a pair. It moves the adapter's
 * calendar to the day, redraws the month row, swaps the log rows below it, and hides the loading
 * frame. Both paths share the fragment's presenter field, and the logs path skips its updates
 * until type 0 has created it.
 */
package app.navigation.args;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.training.calendar.WorkoutsCalendar;

import app.calendar.register.CalendarViewModel;
import app.training.calendar.WorkoutCalendarAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class CalendarWorkoutsObserver implements Observer {
    // Selects which of the bundled observers this instance runs
    public final int type;
    /**
     * Screen whose presenter field, controlCalendar and cached views are read and written here.
     */
    public final TabCalendarFragment fragment;

    public CalendarWorkoutsObserver(TabCalendarFragment tabCalendarFragment, int i) {
        this.type = i;
        this.fragment = tabCalendarFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        try {
            switch (this.type) {
                case 0:
                    TabCalendarFragment tabCalendarFragment = this.fragment;
                    WorkoutsCalendar workoutsCalendar = (WorkoutsCalendar) obj;
                    int i = TabCalendarFragment.defaultTab;
                    Intrinsics.checkNotNullParameter(tabCalendarFragment, "this$0");
                    // A null calendar leaves the adapter untouched and requests no day logs.
                    if (workoutsCalendar != null) {
                        WorkoutCalendarAdapter workoutCalendarAdapter = tabCalendarFragment.presenter;
                        if (workoutCalendarAdapter != null) {
                            // Clearing before addAll replaces the marked dates instead of adding
                            // to the previous set.
                            workoutCalendarAdapter.datesWithInformation.clear();
                            workoutCalendarAdapter.datesWithInformation.addAll(workoutsCalendar.getDatesWithInformation());
                            // The month row (position 0) is bound again with the new days.
                            workoutCalendarAdapter.notifyItemChanged(0);
                        } else {
                            Calendar calendar = tabCalendarFragment.controlCalendar;
                            Intrinsics.checkNotNullExpressionValue(calendar, "controlCalendar");
                            ArrayList<String> datesWithInformation = workoutsCalendar.getDatesWithInformation();
                            // Any centimeters label other than exactly "cm" counts as non-metric,
                            // so this flag is true for every other text.
                            boolean nonMetricUnits = !Intrinsics.areEqual(tabCalendarFragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getCentimetersText(), "cm");
                            boolean canMemberEditWorkout = tabCalendarFragment.getViewModel().getSettingsRepository().getCenterSettingAndPermission().getCenterPermission().getCanMemberEditWorkout();
                            // The adapter starts with an empty log list; logs arrive later through
                            // the other observer type.
                            tabCalendarFragment.presenter = new WorkoutCalendarAdapter(calendar, datesWithInformation, nonMetricUnits, canMemberEditWorkout, tabCalendarFragment, new ArrayList<>());
                            ((RecyclerView) tabCalendarFragment.findCachedView(R.id.recycler_workouts)).setAdapter(tabCalendarFragment.presenter);
                        }
                        CalendarViewModel viewModel = tabCalendarFragment.getViewModel();
                        // The searched day is the control calendar's current time, formatted as a
                        // zero-padded year-month-day string.
                        Date time = tabCalendarFragment.controlCalendar.getTime();
                        Intrinsics.checkNotNullExpressionValue(time, "controlCalendar.time");
                        TimeZone timeZone = TimeZone.getDefault();
                        Intrinsics.checkNotNullExpressionValue(timeZone, "getDefault()");
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        formatter.setTimeZone(timeZone);
                        String formattedDay = formatter.format(time);
                        Intrinsics.checkNotNullExpressionValue(formattedDay, "formatter.format(this)");
                        viewModel.searchCalendarLogsInDay(formattedDay);
                    }
                    ((RecyclerView) tabCalendarFragment.findCachedView(R.id.recycler_workouts)).setNestedScrollingEnabled(false);
                    return;
                default:
                    TabCalendarFragment tabCalendarFragment2 = this.fragment;
                    kotlin.Pair pair = (kotlin.Pair) obj;
                    int i2 = TabCalendarFragment.defaultTab;
                    Intrinsics.checkNotNullParameter(tabCalendarFragment2, "this$0");
                    // The pair holds the day string first and its logs second; any other element
                    // types fail with a ClassCastException.
                    String day = (String) pair.getFirst();
                    ArrayList logs = (ArrayList) pair.getSecond();
                    WorkoutCalendarAdapter workoutCalendarAdapter2 = tabCalendarFragment2.presenter;
                    if (workoutCalendarAdapter2 != null) {
                        Intrinsics.checkNotNullParameter(day, "day");
                        Calendar calendar2 = workoutCalendarAdapter2.getCalendar();
                        TimeZone timeZone2 = TimeZone.getDefault();
                        Intrinsics.checkNotNullExpressionValue(timeZone2, "getDefault()");
                        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        parser.setTimeZone(timeZone2);
                        // Uses the same pattern and default time zone as the formatting in type 0,
                        // so a day sent from there parses back to the same date. A malformed
                        // string throws ParseException, which the catch rethrows.
                        Date date = parser.parse(day);
                        Intrinsics.checkNotNullExpressionValue(date, "parser.parse(this)");
                        calendar2.setTime(date);
                        workoutCalendarAdapter2.notifyItemChanged(0);
                    }
                    WorkoutCalendarAdapter workoutCalendarAdapter3 = tabCalendarFragment2.presenter;
                    if (workoutCalendarAdapter3 != null) {
                        Intrinsics.checkNotNullParameter(logs, "data");
                        // Position 0 holds the calendar, the logs follow it
                        int itemCount = workoutCalendarAdapter3.getItemCount() - 1;
                        workoutCalendarAdapter3.notifyItemRangeRemoved(1, itemCount);
                        workoutCalendarAdapter3.getCalendarLogs().clear();
                        workoutCalendarAdapter3.getCalendarLogs().addAll(logs);
                        // Counted again after the swap: with 2 new logs the count is 3, so rows 1
                        // and 2 are reported inserted.
                        int itemCount2 = workoutCalendarAdapter3.getItemCount() - 1;
                        workoutCalendarAdapter3.notifyItemRangeInserted(1, itemCount2);
                    }
                    ((FrameLayout) tabCalendarFragment2.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                    return;
            }
        } catch (Throwable thrown) {
            // Every Throwable, including checked ones, leaves onChanged unwrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    // Lets the checked parse exception pass through the observer unchanged
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type is never produced; it only lets callers write throw.
        throw (T) thrown;
    }
}
