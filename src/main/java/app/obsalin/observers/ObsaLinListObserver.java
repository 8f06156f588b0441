package app.obsalin.observers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseListFragment;

import app.dispatch3.CallbackRunner;
import app.training.ui.AlreadyHavePlanDialog;
import app.ui.binding.NavBackStackEntry;
import app.ui.binding.NavController;

/**
 * One observer class serves two streams of ObsaLinExerciseListFragment. kind picks which
 * stream it handles.
 */
public final class ObsaLinListObserver implements Observer {

    @Override
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                // kind 0 shows the confirm dialog on every emission, whatever the Boolean holds.
                Boolean given = (Boolean) obj;
                int defaultIndex = ObsaLinExerciseListFragment.DEFAULT_INDEX;
                androidx.databinding.a_2.f(this.fragment, "this$0");
                AlreadyHavePlanDialog.buildAlreadyHavePlanDialog(this.fragment.J1(), new ObsaLinExerciseListRetryCallback(this.fragment)).W1(this.fragment.getChildFragmentManager(), "CONFIRM_DIALOG_TAG");
                // After a 500 ms delay, CallbackRunner runs on the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(new CallbackRunner(this.fragment), 500L);
                return;
            }
        }
        // Other kinds receive the save result.
        Boolean result = (Boolean) obj;
        int defaultIndex = ObsaLinExerciseListFragment.DEFAULT_INDEX;
        androidx.databinding.a_2.f(this.fragment, "this$0");
        androidx.databinding.a_2.d(result, "result");
        // Success logs the view event, may navigate to training, and always finishes the activity
        // when one is attached.
        if (result.booleanValue()) {
            FirebaseAnalytics.getInstance(this.fragment.J1()).a.b(null, "View_Training_Workout02", null, false, true, null);
            NavController navController = this.fragment.navController;
            // A null navController throws here, so the analytics event is already sent before the
            // failure.
            if (navController == null) {
                androidx.databinding.a_2.o("navController");
                throw null;
            }
            boolean onList = false;
            NavBackStackEntry destination = navController.getCurrentDestination();
            // Navigates only while the list screen is the current destination.
            if (destination != null && R.id.self_training_list_exercise == destination.id) {
                onList = true;
            }
            if (onList) {
                navController.navigate(R.id.nav_to_training, null, null);
            }
            Activity activity = this.fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        ((FrameLayout) this.fragment.findCachedView(R.id.frame_loading)).setVisibility(8);
        RecyclerView recyclerView = (RecyclerView) this.fragment.findCachedView(R.id.recycler_self_training_content);
        androidx.databinding.a_2.d(recyclerView, "recycler_self_training_content");
        recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.anim_fade_in));
        recyclerView.setVisibility(0);
        Toast.makeText(this.fragment.getContext(), R.string.txt_generic_error_message, 1).show();
    }

    public ObsaLinListObserver(ObsaLinExerciseListFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    // 0: show the confirm dialog, otherwise: handle the save result
    public final int kind;
    public final ObsaLinExerciseListFragment fragment;
}
