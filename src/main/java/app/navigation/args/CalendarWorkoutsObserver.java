package app.navigation.args;

import android.widget.FrameLayout;

import androidx.databinding.a_2;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.training.calendar.WorkoutsCalendar;

import app.calendar.register.CalendarViewModel;
import app.training.calendar.CalendarHolder;
import app.training.calendar.WorkoutCalendarAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Observer for the calendar tab. Type 0 receives the days that have data, any other value receives
 * a (day, logs) pair.
 */
public final class CalendarWorkoutsObserver implements Observer {
    // Selects which of the bundled observers this instance runs
    public final int type;
    public final TabCalendarFragment fragment;

    public CalendarWorkoutsObserver(TabCalendarFragment tabCalendarFragment, int i) {
        this.type = i;
        this.fragment = tabCalendarFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Any throwable is rethrown unchanged. This includes the checked ParseException from the
        // day parser below.
        try {
            switch (this.type) {
                case 0:
                    TabCalendarFragment tabCalendarFragment = this.fragment;
                    WorkoutsCalendar workoutsCalendar = (WorkoutsCalendar) obj;
                    int i = TabCalendarFragment.defaultTab;
                    a_2.f(tabCalendarFragment, "this$0");
                    // A null payload skips everything except turning off nested scrolling.
                    if (workoutsCalendar != null) {
                        WorkoutCalendarAdapter workoutCalendarAdapter = tabCalendarFragment.presenter;
                        fk.o_2 unit = null;
                        if (workoutCalendarAdapter != null) {
                            // The marked days are replaced, not merged. The old set is cleared
                            // before the new one is added.
                            workoutCalendarAdapter.datesWithInformation.clear();
                            workoutCalendarAdapter.datesWithInformation.addAll(workoutsCalendar.getDatesWithInformation());
                            CalendarHolder calendarHolder = workoutCalendarAdapter.calendarHolder;
                            if (calendarHolder != null) {
                                calendarHolder.bind();
                            }
                            unit = fk.o_2.a;
                        }
                        // The first payload builds the adapter. Units count as non-metric whenever
                        // the centimeters label is anything other than "cm".
                        if (unit == null) {
                            Calendar calendar = tabCalendarFragment.controlCalendar;
                            a_2.d(calendar, "controlCalendar");
                            ArrayList<String> datesWithInformation = workoutsCalendar.getDatesWithInformation();
                            boolean nonMetricUnits = !a_2.a(tabCalendarFragment.getViewModel().settingsRepository.getMeasureUnits().getCentimetersText(), "cm");
                            boolean canMemberEditWorkout = tabCalendarFragment.getViewModel().settingsRepository.getCenterConfig().getCenterPermission().getCanMemberEditWorkout();
                            tabCalendarFragment.presenter = new WorkoutCalendarAdapter(calendar, datesWithInformation, nonMetricUnits, canMemberEditWorkout, tabCalendarFragment, null, 32);
                            ((RecyclerView) tabCalendarFragment._$_findCachedViewById(R.id.recycler_workouts)).setAdapter(tabCalendarFragment.presenter);
                        }
                        // Once the days are known, the logs for controlCalendar's current day are
                        // requested. The key is a yyyy-MM-dd string in the device's default time
                        // zone.
                        CalendarViewModel viewModel = tabCalendarFragment.getViewModel();
                        Date time = tabCalendarFragment.controlCalendar.getTime();
                        a_2.d(time, "controlCalendar.time");
                        TimeZone timeZone = TimeZone.getDefault();
                        a_2.d(timeZone, "getDefault()");
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        formatter.setTimeZone(timeZone);
                        String formattedDay = formatter.format(time);
                        a_2.d(formattedDay, "formatter.format(this)");
                        viewModel.searchCalendarLogsInDay(formattedDay);
                    }
                    ((RecyclerView) tabCalendarFragment._$_findCachedViewById(R.id.recycler_workouts)).setNestedScrollingEnabled(false);
                    return;
                default:
                    TabCalendarFragment tabCalendarFragment2 = this.fragment;
                    fk.e_2 pair = (fk.e_2) obj;
                    int i2 = TabCalendarFragment.defaultTab;
                    a_2.f(tabCalendarFragment2, "this$0");
                    String day = (String) pair.n;
                    ArrayList logs = (ArrayList) pair.o;
                    WorkoutCalendarAdapter workoutCalendarAdapter2 = tabCalendarFragment2.presenter;
                    if (workoutCalendarAdapter2 != null) {
                        a_2.f(day, "day");
                        Calendar calendar2 = workoutCalendarAdapter2.calendar;
                        TimeZone timeZone2 = TimeZone.getTimeZone("UTC");
                        a_2.d(timeZone2, "getTimeZone(\"UTC\")");
                        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        parser.setTimeZone(timeZone2);
                        // A day string that does not match yyyy-MM-dd throws ParseException, which
                        // the catch above rethrows.
                        Date date = parser.parse(day);
                        a_2.d(date, "parser.parse(this)");
                        calendar2.setTime(date);
                        CalendarHolder calendarHolder2 = workoutCalendarAdapter2.calendarHolder;
                        if (calendarHolder2 != null) {
                            calendarHolder2.bind();
                        }
                    }
                    WorkoutCalendarAdapter workoutCalendarAdapter3 = tabCalendarFragment2.presenter;
                    if (workoutCalendarAdapter3 != null) {
                        a_2.f(logs, "data");
                        // Position 0 holds the calendar, the logs follow it
                        int itemCount = workoutCalendarAdapter3.getItemCount() - 1;
                        workoutCalendarAdapter3.a.f(1, itemCount);
                        workoutCalendarAdapter3.calendarLogs.clear();
                        workoutCalendarAdapter3.calendarLogs.addAll(logs);
                        // The count is taken again after filling, so the new range matches the new
                        // log count.
                        int itemCount2 = workoutCalendarAdapter3.getItemCount() - 1;
                        workoutCalendarAdapter3.a.e(1, itemCount2);
                    }
                    ((FrameLayout) tabCalendarFragment2._$_findCachedViewById(R.id.frame_loading)).setVisibility(8);
                    return;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Lets the checked parse exception pass through the observer unchanged
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
