/*
 * Close action for the categories error dialog: triggers back navigation on the host activity, and
 * does nothing when the fragment has no activity.
 */
package app.shop.navigation

import app.adapters.multi.ResultScreenFragment
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment

class CategoriesBackListener(private val fragment: CategoriesShopFragment) :
    ResultScreenFragment.ClickListener {
    override fun onClick() {
        fragment.activity?.let {
            it.onBackPressed()
        }
    }
}
