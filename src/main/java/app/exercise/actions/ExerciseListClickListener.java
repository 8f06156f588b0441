/*
 * Routes a click to the exercise actions according to the variant fixed at construction, either
 * going back or reporting that the item cannot be edited.
 */
package app.exercise.actions;

import android.view.View;

import exercise.ExerciseActions2;

public final class ExerciseListClickListener implements View.OnClickListener {
    // selects which click action this listener performs
    public final int variant;
    public final ExerciseActions2 actions;

    public ExerciseListClickListener(ExerciseActions2 exerciseMenuActions, int i) {
        this.variant = i;
        this.actions = exerciseMenuActions;
    }

    @Override
    public final void onClick(View view) {
        // Only variant 0 goes back; 1, 2 and every other value, negatives included, reach
        // onNotEditablePressed, so any variant other than 0 behaves the same.
        switch (this.variant) {
            case 0:
                this.actions.onBackClick();
                return;
            case 1:
                this.actions.onNotEditablePressed();
                return;
            case 2:
                this.actions.onNotEditablePressed();
                return;
            default:
                this.actions.onNotEditablePressed();
                return;
        }
    }
}
