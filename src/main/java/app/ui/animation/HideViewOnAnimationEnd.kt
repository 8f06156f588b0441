/*
 * Start and repeat do nothing, so only the end of the animation acts on the view.
 */
package app.ui.animation

import android.view.View
import android.view.animation.Animation

/**
 * Default animation end listener that will hide view.
 */
class HideViewOnAnimationEnd(
    val view: View
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        // GONE also frees the view's layout space.
        view.visibility = View.GONE
    }
}
