/*
 * Hides the player view's controller once playback is ready and set to play. A
 * NullPointerException raised while doing so is caught and ignored.
 */
package app.training.editparams

import com.google.android.exoplayer2.Player
import com.zalnerix.training.components.PlayerExerciseComponent

class PlayerEventListener(
    private val component: PlayerExerciseComponent
): Player.EventListener {
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playWhenReady && playbackState == Player.STATE_READY) {
            try {
                component.playerView.hideController()
            } catch (e: NullPointerException) {
            }
        }
    }
}
