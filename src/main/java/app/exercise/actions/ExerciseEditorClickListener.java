/*
 * Turns a click into a navigation action on the exercise actions, with the variant fixed at
 * construction choosing between starting a new exercise and going back.
 */
package app.exercise.actions;

import android.view.View;

import exercise.ExerciseActions2;

public final class ExerciseEditorClickListener implements View.OnClickListener {
    // selects which click action this listener performs
    public final int variant;
    public final ExerciseActions2 actions;

    public ExerciseEditorClickListener(ExerciseActions2 exerciseActions, int i) {
        this.variant = i;
        this.actions = exerciseActions;
    }

    @Override
    public final void onClick(View view) {
        // Variants 0, 1 and 2 all call onAddNewExercise; any other value, for example 3 or -1,
        // falls to the default branch and calls onBackClick instead.
        switch (this.variant) {
            case 0:
                this.actions.onAddNewExercise();
                return;
            case 1:
                this.actions.onAddNewExercise();
                return;
            case 2:
                this.actions.onAddNewExercise();
                return;
            default:
                this.actions.onBackClick();
                return;
        }
    }
}
