/*
 * Serves both buttons of the activity detail screen from one listener class, picking the behaviour
 * by the switching_field fixed at construction. Value 0 goes back through the host activity, and
 * every other value submits. Submitting first swaps the bottom button for the loading frame, then
 * asks the shared view model to add or replace according to the fragment's navigation action. The
 * view model's result LiveData is the only channel back, so the replace path posts null to it when
 * no request can start.
 */
package app.navigation;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.common.entities.api.training.addreplace.Activity;
import com.zalnerix.common.entities.api.training.series.EditSerie;
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceActivityDetailFragment;

import app.random.CoroutineLauncher;
import app.util.LogUtils;
import app.training.workout.AddActivityCoroutineKt;
import app.training.workout.AddOrReplaceSportActivityViewModel;
import app.training.workout.ReplaceActivityCoroutineKt;

public final class AddOrReplaceActivityClickListener implements View.OnClickListener {
    public final AddOrReplaceActivityDetailFragment fragment;
    public final int switching_field;

    public AddOrReplaceActivityClickListener(AddOrReplaceActivityDetailFragment addOrReplaceActivityDetailFragment, int i) {
        this.switching_field = i;
        this.fragment = addOrReplaceActivityDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object job;
        // Only 0 is matched explicitly, so any other value, not just 1, selects the submit branch.
        switch (this.switching_field) {
            case 0:
                // Back button
                AddOrReplaceActivityDetailFragment addOrReplaceActivityDetailFragment = this.fragment;
                int defaultIndex = AddOrReplaceActivityDetailFragment.defaultIndex;
                // getActivity returns null once the fragment is detached, so a late click does
                // nothing instead of failing.
                ComponentActivity activity = addOrReplaceActivityDetailFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            default:
                // Adds the activity (mode 0) or replaces the current exercise with it
                AddOrReplaceActivityDetailFragment addOrReplaceActivityDetailFragment2 = this.fragment;
                int defaultIndex2 = AddOrReplaceActivityDetailFragment.defaultIndex;
                // Hiding the button makes it stop taking clicks, so the request cannot be sent
                // twice while the loading frame is visible.
                FrameLayout frameLayout = (FrameLayout) addOrReplaceActivityDetailFragment2.findCachedView(R.id.layout_button_add_or_replace);
                frameLayout.startAnimation(AnimationUtils.loadAnimation(frameLayout.getContext(), R.anim.anim_bottom_down));
                frameLayout.setVisibility(View.GONE);
                FrameLayout loadingLayout = (FrameLayout) addOrReplaceActivityDetailFragment2.findCachedView(R.id.frame_loading);
                loadingLayout.setVisibility(View.VISIBLE);
                // Every action other than 0 takes the replace path, whatever its value.
                if (addOrReplaceActivityDetailFragment2.getArgs().getAction() == 0) {
                    AddOrReplaceSportActivityViewModel viewModel2 = addOrReplaceActivityDetailFragment2.getViewModel();
                    Activity activity2 = addOrReplaceActivityDetailFragment2.getArgs().getNewActivity();
                    AddOrReplaceBasicData addOrReplaceBasicData = addOrReplaceActivityDetailFragment2.getArgs().getBasicData();
                    EditSerie editSerie = addOrReplaceActivityDetailFragment2.getDefaultEditSerie();
                    // String.valueOf never returns null here: a null Editable becomes the text
                    // "null", and an empty field gives an empty string.
                    String valueOf = String.valueOf(((TextInputEditText) addOrReplaceActivityDetailFragment2.findCachedView(R.id.et_edit_serie_observer)).getText());
                    AddActivityCoroutineKt.addActivity(viewModel2, activity2, addOrReplaceBasicData, editSerie, valueOf);
                } else {
                    AddOrReplaceSportActivityViewModel viewModel3 = addOrReplaceActivityDetailFragment2.getViewModel();
                    // Replacing needs the exercise currently in the workout plus only the id of
                    // the chosen activity; the add path instead sends the whole activity, the
                    // basic data and the default series.
                    Exercise exercise2 = addOrReplaceActivityDetailFragment2.getArgs().getBasicData().getExercise();
                    int id2 = addOrReplaceActivityDetailFragment2.getArgs().getNewActivity().getId();
                    if (exercise2 == null) {
                        job = null;
                    } else {
                        job = ReplaceActivityCoroutineKt.replaceActivity(viewModel3, exercise2, id2);
                    }
                    // setValue must run on the main thread, which holds here since onClick is
                    // called there; the null value reaches observers even though no replace was
                    // started.
                    if (job == null) {
                        viewModel3.getResult().setValue(null);
                    }
                }
                return;
        }
    }
}
