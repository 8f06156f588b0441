/*
 * Each call loads a fresh animation from the resource through view's context, starts it on target,
 * and only then sets target's visibility.
 */
package app.dispatch

import android.view.View
import android.view.animation.AnimationUtils

/** Shows a list with an animation (the health tests' fade-in), as the other screens do it by hand. */
object ViewAnimations {

    /** [name] and [viewName] are the names the view was looked up under and passed as. */
    @JvmStatic
    fun start(view: View, name: String, target: View, viewName: String, animRes: Int, visibility: Int) {
        target.startAnimation(AnimationUtils.loadAnimation(view.context, animRes))
        target.visibility = visibility
    }
}
