/*
 * Reacts to two Boolean LiveData streams of ObsaLinExerciseDetailsFragment. Kind 0 shows the
 * already-have-plan dialog under "CONFIRM_DIALOG_TAG", wired to a retry callback for the fragment,
 * and posts a CallbackRunner to the main looper. Any other kind treats the value as a save result.
 * True logs an analytics event, navigates to training when the details screen is current, and
 * finishes the activity. False hides the loading frame, fades the content list back in and shows
 * an error toast.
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
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseDetailsFragment;

import app.dispatch3.CallbackRunner;
import app.training.ui.AlreadyHavePlanDialogKt;
import androidx.navigation.NavDestination;
import androidx.navigation.NavController;

/**
 * One observer class serves two streams of ObsaLinExerciseDetailsFragment. kind picks which
 * stream it handles.
 */
public final class ObsaLinDetailsObserver implements Observer {

    @Override
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                Boolean value = (Boolean) obj;
                int defaultIndex = ObsaLinExerciseDetailsFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                AlreadyHavePlanDialogKt.buildAlreadyHavePlanDialog(this.fragment.requireContext(), new ObsaLinExerciseDetailsRetryCallback(this.fragment)).show(this.fragment.getChildFragmentManager(), "CONFIRM_DIALOG_TAG");
                // Runs the CallbackRunner for the fragment on the main thread 500 ms later,
                // whatever the dialog's outcome.
                new Handler(Looper.getMainLooper()).postDelayed(new CallbackRunner(this.fragment), 500L);
                return;
            }
        }
        Boolean result = (Boolean) obj;
        int defaultIndex = ObsaLinExerciseDetailsFragment.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        // A null result throws here, named "result", instead of failing later at booleanValue.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "result");
        if (result.booleanValue()) {
            FirebaseAnalytics.getInstance(this.fragment.requireContext()).logEvent("View_Training_Workout02", null);
            NavController navController = this.fragment.navController;
            boolean onDetails = false;
            NavDestination destination = navController.getCurrentDestination();
            // Navigates only from the details destination; with no current destination or another
            // one, control goes straight to finishing the activity.
            if (destination != null && R.id.self_training_exercise_details == destination.getId()) {
                onDetails = true;
            }
            if (onDetails) {
                navController.navigate(R.id.nav_to_training, null, null);
            }
            Activity activity = this.fragment.getActivity();
            // getActivity returns null once the fragment is detached, so finish is skipped in that
            // case.
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        ((FrameLayout) this.fragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) this.fragment.findCachedView(R.id.recycler_self_training_content);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_self_training_content");
        // Fades the list in with anim_fade_in before making it visible again after the failed
        // save.
        recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.anim_fade_in));
        recyclerView.setVisibility(View.VISIBLE);
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.fragment.getContext(), R.string.txt_generic_error_message, 1).show();
    }

    public ObsaLinDetailsObserver(ObsaLinExerciseDetailsFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    // 0: show the confirm dialog, otherwise: handle the save result
    public final int kind;
    public final ObsaLinExerciseDetailsFragment fragment;
}
