/*
 * After a refresh finishes, moves input and accessibility focus to an item in the categories
 * results list. When the fragment's shouldReload flag is set, it scrolls to the top, focuses
 * position 0 after 900 ms and clears the flag. Otherwise it focuses position 1 after 700 ms. The
 * delayed work is posted to the main looper, and an empty adapter skips the focusing.
 */
package app.shop.navigation

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment

class SearchResultsScroller(private val fragment: CategoriesShopFragment) :
    suspend (CombinedLoadStates) -> Unit {
    override suspend fun invoke(p1: CombinedLoadStates) {
        if (fragment.shouldReload.get()) {
            fragment.binding.recyclerView?.scrollToPosition(0)
            // findViewByPosition returns null when the position has no laid-out view, and in that
            // case focus is left unchanged.
            Handler(Looper.getMainLooper()).postDelayed({
                val recyclerView: RecyclerView = fragment.binding.recyclerView
                if (recyclerView.adapter?.itemCount != 0) {
                    val foundItem =
                        recyclerView.layoutManager?.findViewByPosition(0)
                    foundItem?.let { visibleItem: View ->
                        visibleItem.requestFocus()
                        visibleItem.performAccessibilityAction(
                            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                            null
                        )
                    }
                }
            }, 900L)
            // The flag is cleared at once, before the posted block runs, so only the first refresh
            // after it is set scrolls back to the top.
            fragment.shouldReload.set(false)
        } else {
            // This branch does not scroll, so position 1 is focused only if its view is already
            // laid out when the block runs.
            Handler(Looper.getMainLooper()).postDelayed({
                val recyclerView: RecyclerView = fragment.binding.recyclerView
                if (recyclerView.adapter?.itemCount != 0) {
                    val foundItem: View? =
                        recyclerView.layoutManager?.findViewByPosition(1)
                    foundItem?.let { item: View ->
                        item.requestFocus()
                        item.performAccessibilityAction(
                            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                            null
                        )
                    }
                }
            }, 700L)
        }
    }
}
