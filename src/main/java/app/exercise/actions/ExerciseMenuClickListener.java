/*
 * Opens the popup of exercise actions for one exercise when its view is clicked. The constructor
 * captures the actions, the exercise, its list position and an enabled flag. onClick passes these,
 * with the clicked view and the menu_exercise_actions menu resource, to the shared
 * ExerciseDialogHelper instance.
 */
package app.exercise.actions;

import android.view.View;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.training.Exercise;

import exercise.ExerciseActions2;

import app.training.ui.ExerciseDialogHelper;

public final class ExerciseMenuClickListener implements View.OnClickListener {
    // selects which click action this listener performs
    public final int variant;
    public final ExerciseActions2 actions;
    public final Exercise exercise;
    public final int position;
    /**
     * Not read by this class itself; it reaches the menu helper unchanged, next to the position.
     */
    public final boolean enabled;

    public ExerciseMenuClickListener(
            final ExerciseActions2 exerciseMenuActions,
            final Exercise exercise,
            final int position,
            final boolean enabled,
            final int variant
    ) {
        this.variant = variant;
        this.actions = exerciseMenuActions;
        this.exercise = exercise;
        this.position = position;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(final View view) {
        // The variant 0 branch and the default branch make the same helper call, so the variant
        // has no effect on which menu appears or what it receives.
        switch (this.variant) {
            case 0: {
                // The position is the one fixed at construction, so if the list shifts after this
                // listener was created the helper still receives the old index.
                ExerciseDialogHelper.INSTANCE.showExerciseMenu(
                        view,
                        R.menu.menu_exercise_actions,
                        this.actions,
                        this.exercise,
                        this.position,
                        this.enabled
                );
                return;
            }
            default: {
                ExerciseDialogHelper.INSTANCE.showExerciseMenu(
                        view,
                        R.menu.menu_exercise_actions,
                        this.actions,
                        this.exercise,
                        this.position,
                        this.enabled
                );
                return;
            }
        }
    }
}
