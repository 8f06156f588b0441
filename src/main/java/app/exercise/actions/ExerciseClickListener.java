/*
 * Forwards a click to the exercise actions together with the exercise captured at construction.
 * The integer variant picks a branch in onClick, but every branch calls onExerciseClick with that
 * same exercise.
 */
package app.exercise.actions;

import android.view.View;

import com.zalnerix.common.entities.api.training.Exercise;

import exercise.ExerciseActions2;

public final class ExerciseClickListener implements View.OnClickListener {
    // selects which click action this listener performs
    public final int variant;
    public final ExerciseActions2 actions;
    public final Exercise exercise;

    public ExerciseClickListener(ExerciseActions2 exerciseActions, Exercise exercise, int i) {
        this.variant = i;
        this.actions = exerciseActions;
        this.exercise = exercise;
    }

    @Override
    public final void onClick(View view) {
        // Variant 0 and any other value, negative ones included, make the identical call, so
        // changing the variant does not change what a click does.
        switch (this.variant) {
            case 0:
                this.actions.onExerciseClick(this.exercise);
                return;
            default:
                this.actions.onExerciseClick(this.exercise);
                return;
        }
    }
}
