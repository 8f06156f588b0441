/*
 * Click handler for one row of an exercise list. It looks up the sport (variant 0) or the activity
 * (any other variant) at the row's position and passes it to the adapter's AddOrReplaceDelegate.
 */
package app.training.calendar;

import android.view.View;

import com.zalnerix.common.entities.api.training.addreplace.Activity;
import com.zalnerix.common.entities.api.training.addreplace.Sport;

import app.workout.delegate.AddOrReplaceDelegate;

public final class ActivityPickListener implements View.OnClickListener {
    public final int variant;
    public final ExerciseListAdapter adapter;
    public final int position;

    public ActivityPickListener(ExerciseListAdapter adapter, int position, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                AddOrReplaceDelegate delegate = this.adapter.listener;
                // Adapter positions are shifted by one relative to the list
                Object sport = this.adapter.elements.getActivitiesAndSports().getSports().get(this.position - 1);
                delegate.onSportSelected((Sport) sport);
                return;
            }
            default: {
                AddOrReplaceDelegate delegate = this.adapter.listener;
                Object activity = this.adapter.elements.getActivitiesAndSports().getActivities().get(this.position - 1);
                delegate.onActivitySelected((Activity) activity);
                return;
            }
        }
    }
}
