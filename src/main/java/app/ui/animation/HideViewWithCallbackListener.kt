/*
 * Hides the view when its animation ends, after running an optional trim callback.
 */
package app.ui.animation

import android.view.View
import android.view.animation.Animation

class HideViewWithCallbackListener(
    val callback: TrimStrategy?,
    val view: View
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        // Runs before the view is hidden, and a null callback is skipped.
        callback?.trim()
        view.visibility = View.GONE
    }
}
