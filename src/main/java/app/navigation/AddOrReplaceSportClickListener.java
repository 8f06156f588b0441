/*
 * Serves the back and submit buttons of the sport detail screen, with switching_field fixed per
 * instance: 0 goes back through the host activity, and any other value submits. Submitting
 * animates the bottom button away, shows the loading frame, and then adds the sport or replaces
 * the current exercise through the shared view model, depending on the navigation action. When no
 * exercise is available to replace, a null result is posted so the result observers still receive
 * a value.
 */
package app.navigation;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.common.entities.api.training.addreplace.Sport;
import com.zalnerix.common.entities.api.training.series.EditSerie;
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceSportDetailFragment;

import app.training.workout.AddOrReplaceSportActivityViewModel;
import app.training.workout.AddSportCoroutineKt;
import app.training.workout.ReplaceSportCoroutineKt;

public final class AddOrReplaceSportClickListener implements View.OnClickListener {
    public final AddOrReplaceSportDetailFragment fragment;
    public final int switching_field;

    public AddOrReplaceSportClickListener(AddOrReplaceSportDetailFragment addOrReplaceSportDetailFragment, int i) {
        this.switching_field = i;
        this.fragment = addOrReplaceSportDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object job;
        switch (this.switching_field) {
            case 0:
                // Back button
                AddOrReplaceSportDetailFragment addOrReplaceSportDetailFragment = this.fragment;
                int defaultIndex = AddOrReplaceSportDetailFragment.defaultIndex;
                // A null activity means the fragment is detached, and the click is then ignored.
                ComponentActivity activity = addOrReplaceSportDetailFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            default:
                // Adds the sport (mode 0) or replaces the current exercise with it
                AddOrReplaceSportDetailFragment addOrReplaceSportDetailFragment2 = this.fragment;
                int defaultIndex2 = AddOrReplaceSportDetailFragment.defaultIndex;
                // Views are looked up through requireView, which throws if the fragment's view is
                // gone; the slide-down animation plays while the button becomes GONE, and GONE
                // views take no further clicks.
                FrameLayout frameLayout = (FrameLayout) addOrReplaceSportDetailFragment2.requireView().findViewById(R.id.layout_button_add_or_replace);
                frameLayout.startAnimation(AnimationUtils.loadAnimation(frameLayout.getContext(), R.anim.anim_bottom_down));
                frameLayout.setVisibility(View.GONE);
                FrameLayout loadingLayout = (FrameLayout) addOrReplaceSportDetailFragment2.requireView().findViewById(R.id.frame_loading);
                loadingLayout.setVisibility(View.VISIBLE);
                if (addOrReplaceSportDetailFragment2.getNavArgs().getAction() == 0) {
                    AddOrReplaceSportActivityViewModel sportViewModel = addOrReplaceSportDetailFragment2.getViewModel();
                    Sport sport2 = addOrReplaceSportDetailFragment2.getNavArgs().getNewSport();
                    AddOrReplaceBasicData addOrReplaceBasicData = addOrReplaceSportDetailFragment2.getNavArgs().getBasicData();
                    EditSerie defaultSerie = addOrReplaceSportDetailFragment2.getDefaultSerie();
                    // The observation note is read as typed; String.valueOf gives "null" for a
                    // null Editable and an empty string for an empty field.
                    String valueOf = String.valueOf(((TextInputEditText) addOrReplaceSportDetailFragment2.requireView().findViewById(R.id.et_edit_serie_observer)).getText());
                    // The add request sends the whole sport object, the basic data, the fragment's
                    // default series and the note, in that order.
                    AddSportCoroutineKt.addSport(sportViewModel, sport2, addOrReplaceBasicData, defaultSerie, valueOf);
                } else {
                    AddOrReplaceSportActivityViewModel sportViewModel2 = addOrReplaceSportDetailFragment2.getViewModel();
                    Exercise exercise = addOrReplaceSportDetailFragment2.getNavArgs().getBasicData().getExercise();
                    // Replacing needs only the new sport's id next to the exercise being replaced,
                    // and goes through replaceSport rather than the activity coroutine.
                    int id = addOrReplaceSportDetailFragment2.getNavArgs().getNewSport().getId();
                    if (exercise == null) {
                        job = null;
                    } else {
                        job = ReplaceSportCoroutineKt.replaceSport(sportViewModel2, exercise, id);
                    }
                    // No coroutine was started when exercise is null, so the result is set to null
                    // right away on the main thread, where onClick runs.
                    if (job == null) {
                        sportViewModel2.getResult().setValue(null);
                    }
                }
                return;
        }
    }
}
