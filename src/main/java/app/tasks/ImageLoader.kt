/*
 * Sets a drawable resource on an ImageView at once; all three entry points make the same
 * setImageResource call.
 */
package app.tasks

import android.widget.ImageView

/** Shows one of the app's own pictures (a card's or a row's placeholder) in an image view. */
object ImageLoader {

    fun load(imageRes: Int, view: ImageView) {
        view.setImageResource(imageRes)
    }

    fun loadImage(imageRes: Int, view: ImageView) = load(imageRes, view)

    fun showPlaceholder(imageRes: Int, view: ImageView) = load(imageRes, view)
}
