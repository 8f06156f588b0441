package app.exercise.actions;

import android.view.View;

import actions.ExerciseMenuActions;

public final class ExerciseListClickListener implements View.OnClickListener {
    // selects which click action this listener performs
    public final int variant;
    public final ExerciseMenuActions actions;

    public ExerciseListClickListener(ExerciseMenuActions exerciseMenuActions, int i) {
        this.variant = i;
        this.actions = exerciseMenuActions;
    }

    @Override
    public final void onClick(View view) {
        // Only variant 0 reaches onHeaderClicked. Every other value, including unknown ones, falls
        // through to onActionClicked.
        switch (this.variant) {
            case 0:
                this.actions.onHeaderClicked();
                return;
            case 1:
                this.actions.onActionClicked();
                return;
            case 2:
                this.actions.onActionClicked();
                return;
            default:
                this.actions.onActionClicked();
                return;
        }
    }
}
