/*
 * Fades a player component's custom control overlay in step with the player controller's
 * visibility. When the controller becomes visible, the overlay's alpha animates to 1 over 450 ms.
 * When the controller becomes gone, the overlay is tagged "IN_ANIMATION" and faded to 0, and a
 * TaskDispatchRunnable runs at the end of the fade.
 */
package app.training.editparams;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.training.components.PlayerExerciseComponent;
import app.dispatch3.CallbackRunner;
import app.dispatch2.TaskDispatchRunnable;

public final class ExerciseVideoListener implements com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener {
    public final PlayerExerciseComponent component;

    public ExerciseVideoListener(PlayerExerciseComponent playerExerciseComponent){
        this.component = playerExerciseComponent;
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        PlayerExerciseComponent playerExerciseComponent = this.component;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerExerciseComponent, "this$0");
        FrameLayout frameLayout = (FrameLayout) playerExerciseComponent.findViewById(R.id.layout_video_control);
        // While the tag reads "IN_ANIMATION", every visibility callback is ignored, so a show
        // cannot cut into a running hide fade until the tag is reset.
        if (kotlin.jvm.internal.Intrinsics.areEqual(frameLayout.getTag(), "IN_ANIMATION")) {
            return;
        }
        // 0 is View.VISIBLE, 8 is View.GONE
        if (visibility == 0) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(frameLayout.getTag(), "IN_ANIMATION")) {
                new Handler(Looper.getMainLooper()).postDelayed(new CallbackRunner(playerExerciseComponent), 2000);
            }
            frameLayout.animate().alpha(1.0f).setDuration(450).start();
        } else if (visibility == 8) {
            frameLayout.setTag("IN_ANIMATION");
            playerExerciseComponent.playerView.setControllerShowTimeoutMs(playerExerciseComponent.playerView.getControllerShowTimeoutMs());
            frameLayout.animate().alpha(0.0f).setDuration(450).withEndAction(new TaskDispatchRunnable(playerExerciseComponent, frameLayout)).start();
        }
    }
}
