/*
 * Reacts to exercise results and pull-to-refresh gestures on a calendar exercise list screen. Each
 * instance holds the owning fragment and a type code. onChanged first dismisses the fragment's
 * loading dialog, then passes the received exercise to the fragment's adapter: type 1 removes it,
 * and any other type updates it. A null exercise or a missing adapter shows a short generic error
 * toast instead. onRefresh ignores the type and only stops the refresh spinner.
 */
package app.navigation.args;

import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.tasks.DelayedDialog;
import app.workout.adapter.ExerciseListAdapter;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.training.calendar.fragment.CalendarExerciseListDetailsFragment;

/**
 * One class acts as both a lifecycle Observer and a refresh listener; the type value changes only
 * what onChanged does.
 */
public final class CalendarExerciseCallback implements SwipeRefreshLayout.OnRefreshListener, Observer {
    // Selects which of the bundled callbacks this instance runs
    public final int type;
    /**
     * Owning screen. Its loadingUtil, workoutAdapter, context and view are read in callbacks, so
     * it must still be attached when they fire, because requireContext and requireView throw
     * otherwise.
     */
    public final CalendarExerciseListDetailsFragment fragment;

    public CalendarExerciseCallback(CalendarExerciseListDetailsFragment calendarExerciseListDetailsFragment, int i) {
        this.type = i;
        this.fragment = calendarExerciseListDetailsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only 1 selects removal; 0 and every other value fall through to the update branch.
        switch (this.type) {
            case 1:
                CalendarExerciseListDetailsFragment calendarExerciseListDetailsFragment2 = this.fragment;
                Exercise exercise2 = (Exercise) obj;
                int i2 = CalendarExerciseListDetailsFragment.initialCount;
                Intrinsics.checkNotNullParameter(calendarExerciseListDetailsFragment2, "this$0");
                DelayedDialog delayedDialog2 = calendarExerciseListDetailsFragment2.loadingUtil;
                // A null loadingUtil means the property was never assigned, and control goes to
                // the throw after this block instead of continuing.
                if (delayedDialog2 != null) {
                    delayedDialog2.dismiss();
                    // unit2 becomes non-null only once the exercise reaches the adapter, so the
                    // single check below covers both a null exercise and a null adapter.
                    kotlin.Unit unit2 = null;
                    if (exercise2 != null) {
                        ExerciseListAdapter workoutAdapter2 = calendarExerciseListDetailsFragment2.workoutAdapter;
                        if (workoutAdapter2 != null) {
                            workoutAdapter2.removeExercise(exercise2);
                            unit2 = kotlin.Unit.INSTANCE;
                        }
                    }
                    if (unit2 == null) {
                        // The duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(calendarExerciseListDetailsFragment2.requireContext(), R.string.txt_generic_error_message, 0).show();
                        return;
                    }
                    return;
                }
                // Reached only when loadingUtil is null: this throws an uninitialized-property
                // exception naming it, so the following throw null never runs.
                Intrinsics.throwUninitializedPropertyAccessException("loadingUtil");
                throw null;
            default:
                CalendarExerciseListDetailsFragment calendarExerciseListDetailsFragment = this.fragment;
                Exercise exercise = (Exercise) obj;
                int i = CalendarExerciseListDetailsFragment.initialCount;
                Intrinsics.checkNotNullParameter(calendarExerciseListDetailsFragment, "this$0");
                DelayedDialog delayedDialog = calendarExerciseListDetailsFragment.loadingUtil;
                if (delayedDialog != null) {
                    delayedDialog.dismiss();
                    kotlin.Unit unit = null;
                    if (exercise != null) {
                        ExerciseListAdapter workoutAdapter = calendarExerciseListDetailsFragment.workoutAdapter;
                        if (workoutAdapter != null) {
                            // Same flow as the removal branch, except the exercise goes to
                            // updateExercise instead of removeExercise.
                            workoutAdapter.updateExercise(exercise);
                            unit = kotlin.Unit.INSTANCE;
                        }
                    }
                    if (unit == null) {
                        Toast.makeText(calendarExerciseListDetailsFragment.requireContext(), R.string.txt_generic_error_message, 0).show();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("loadingUtil");
                throw null;
        }
    }

    @Override
    public final void onRefresh() {
        CalendarExerciseListDetailsFragment calendarExerciseListDetailsFragment = this.fragment;
        int i = CalendarExerciseListDetailsFragment.initialCount;
        Intrinsics.checkNotNullParameter(calendarExerciseListDetailsFragment, "this$0");
        ((SwipeRefreshLayout) calendarExerciseListDetailsFragment.requireView().findViewById(R.id.swipe_refresh_exercise)).setRefreshing(false);
    }
}
