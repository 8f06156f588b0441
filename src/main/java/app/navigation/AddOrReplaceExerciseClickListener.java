/*
 * Serves the back and submit buttons of the exercise detail screen, with switching_field choosing
 * the branch: 0 goes back, anything else submits. Submitting shows the loading frame and starts an
 * add or a replace on the add-or-replace view model, chosen by the navigation action, while the
 * bottom button stays visible. Results flow back only through the view model's result LiveData.
 */
package app.navigation;

import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseDetailFragment;

import app.training.workout.AddExerciseCoroutineKt;
import app.training.workout.AddOrReplaceSportActivityViewModel;
import app.training.workout.ReplaceActivityCoroutineKt;

public final class AddOrReplaceExerciseClickListener implements View.OnClickListener {
    public final AddOrReplaceExerciseDetailFragment fragment;
    public final int switching_field;

    public AddOrReplaceExerciseClickListener(AddOrReplaceExerciseDetailFragment addOrReplaceExerciseDetailFragment, int i) {
        this.switching_field = i;
        this.fragment = addOrReplaceExerciseDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object job;
        switch (this.switching_field) {
            case 0:
                // Back button
                AddOrReplaceExerciseDetailFragment addOrReplaceExerciseDetailFragment = this.fragment;
                int initialPosition = AddOrReplaceExerciseDetailFragment.initialPosition;
                // A detached fragment has no activity, so the back action is skipped then.
                ComponentActivity activity = addOrReplaceExerciseDetailFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            default:
                // Adds the exercise (mode 0) or replaces the current exercise with it
                AddOrReplaceExerciseDetailFragment addOrReplaceExerciseDetailFragment2 = this.fragment;
                int initialPosition2 = AddOrReplaceExerciseDetailFragment.initialPosition;
                // requireView throws if the fragment has no view, so a click arriving after the
                // view is destroyed fails here rather than later.
                FrameLayout loadingLayout = (FrameLayout) addOrReplaceExerciseDetailFragment2.requireView().findViewById(R.id.frame_loading);
                loadingLayout.setVisibility(View.VISIBLE);
                if (addOrReplaceExerciseDetailFragment2.getArgs().getAction() == 0) {
                    AddOrReplaceSportActivityViewModel playerViewModel = addOrReplaceExerciseDetailFragment2.getAddOrReplaceViewModel();
                    // The add request carries only ids and numbers: the new exercise's id plus the
                    // workout header id and the day and week numbers from the basic data, passed
                    // header id first.
                    int id = addOrReplaceExerciseDetailFragment2.getArgs().getNewExercise().getId();
                    int idWorkoutHeader = addOrReplaceExerciseDetailFragment2.getArgs().getBasicData().getIdWorkoutHeader();
                    int numberDay = addOrReplaceExerciseDetailFragment2.getArgs().getBasicData().getDayWorkoutNumber();
                    int numberWeek = addOrReplaceExerciseDetailFragment2.getArgs().getBasicData().getWeekWorkoutNumber();
                    AddExerciseCoroutineKt.addExercise(playerViewModel, idWorkoutHeader, id, numberDay, numberWeek);
                } else {
                    AddOrReplaceSportActivityViewModel playerViewModel2 = addOrReplaceExerciseDetailFragment2.getAddOrReplaceViewModel();
                    Exercise exercise2 = addOrReplaceExerciseDetailFragment2.getArgs().getBasicData().getExercise();
                    // Replacement reuses replaceActivity, giving it the exercise being replaced
                    // and the new exercise's id.
                    int id2 = addOrReplaceExerciseDetailFragment2.getArgs().getNewExercise().getId();
                    if (exercise2 == null) {
                        job = null;
                    } else {
                        job = ReplaceActivityCoroutineKt.replaceActivity(playerViewModel2, exercise2, id2);
                    }
                    // With no current exercise nothing was launched, so null is posted to the
                    // result to notify observers directly.
                    if (job == null) {
                        playerViewModel2.getResult().setValue(null);
                    }
                }
                return;
        }
    }
}
