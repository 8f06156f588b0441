/*
 * Searches each direct child in order with findViewById, which also matches the child itself, and
 * returns the first hit. rootView's own id is never matched, and a root that is not a group gives
 * null.
 */
package views

import android.view.View
import android.view.ViewGroup

/** Finds the view with [id] among [rootView]'s children and their descendants, as generated view bindings do. */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? {
        if (rootView !is ViewGroup) return null
        for (index in 0 until rootView.childCount) {
            rootView.getChildAt(index).findViewById<View>(id)?.let { return it }
        }
        return null
    }
}
