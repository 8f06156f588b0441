/*
 * Handles two Boolean LiveData streams of ObsaLinExerciseListFragment. Kind 0 opens the
 * already-have-plan dialog tagged "CONFIRM_DIALOG_TAG", with a retry callback bound to the
 * fragment, and schedules a CallbackRunner on the main looper. Other kinds receive a save result.
 * Success logs an analytics event, moves to training when the exercise list screen is current, and
 * finishes the host activity. Failure removes the loading frame, fades the content list in again
 * and shows an error toast.
 */
package app.obsalin.observers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseListFragment;

import app.dispatch3.CallbackRunner;
import app.training.ui.AlreadyHavePlanDialogKt;
import androidx.navigation.NavDestination;
import androidx.navigation.NavController;

/**
 * One observer class serves two streams of ObsaLinExerciseListFragment. kind picks which
 * stream it handles.
 */
public final class ObsaLinListObserver implements Observer {

    @Override
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                Boolean given = (Boolean) obj;
                int defaultIndex = ObsaLinExerciseListFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                AlreadyHavePlanDialogKt.buildAlreadyHavePlanDialog(this.fragment.requireContext(), new ObsaLinExerciseListRetryCallback(this.fragment)).show(this.fragment.getChildFragmentManager(), "CONFIRM_DIALOG_TAG");
                // The CallbackRunner runs on the main thread after a 500 ms delay, independent of
                // how the dialog is answered.
                new Handler(Looper.getMainLooper()).postDelayed(new CallbackRunner(this.fragment), 500L);
                return;
            }
        }
        Boolean result = (Boolean) obj;
        int defaultIndex = ObsaLinExerciseListFragment.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        // A null result throws at this check, labelled "result", rather than at booleanValue.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "result");
        if (result.booleanValue()) {
            FirebaseAnalytics.getInstance(this.fragment.requireContext()).logEvent("View_Training_Workout02", null);
            NavController navController = this.fragment.navController;
            boolean onList = false;
            NavDestination destination = navController.getCurrentDestination();
            // Only the exercise list destination triggers navigation; a null or different
            // destination skips directly to finishing the activity.
            if (destination != null && R.id.self_training_list_exercise == destination.getId()) {
                onList = true;
            }
            if (onList) {
                navController.navigate(R.id.nav_to_training, null, null);
            }
            Activity activity = this.fragment.getActivity();
            // A detached fragment has no activity, so finish is not called then.
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        ((FrameLayout) this.fragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) this.fragment.findCachedView(R.id.recycler_self_training_content);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_self_training_content");
        // The content list gets the anim_fade_in animation before becoming visible once more after
        // the failure.
        recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.anim_fade_in));
        recyclerView.setVisibility(View.VISIBLE);
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.fragment.getContext(), R.string.txt_generic_error_message, 1).show();
    }

    public ObsaLinListObserver(ObsaLinExerciseListFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    // 0: show the confirm dialog, otherwise: handle the save result
    public final int kind;
    /**
     * Fragment whose navController, views and activity both branches act on.
     */
    public final ObsaLinExerciseListFragment fragment;
}
