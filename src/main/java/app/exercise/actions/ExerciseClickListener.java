package app.exercise.actions;

import android.view.View;

import com.zalnerix.common.entities.api.training.Exercise;

import actions.ExerciseActions;

public final class ExerciseClickListener implements View.OnClickListener {
    // selects which click action this listener performs
    public final int variant;
    public final ExerciseActions actions;
    public final Exercise exercise;

    public ExerciseClickListener(ExerciseActions exerciseActions, Exercise exercise, int i) {
        this.variant = i;
        this.actions = exerciseActions;
        this.exercise = exercise;
    }

    @Override
    public final void onClick(View view) {
        // Both branches behave the same, so the variant has no effect. The exercise passed is the
        // one captured at construction.
        switch (this.variant) {
            case 0:
                this.actions.onExerciseClicked(this.exercise);
                return;
            default:
                this.actions.onExerciseClicked(this.exercise);
                return;
        }
    }
}
