/*
 * Close action for the product screen's error dialog: triggers back navigation on the host
 * activity, and is skipped when the fragment has no activity.
 */
package app.shop.navigation

import app.adapters.multi.ResultScreenFragment
import com.zalnerix.shop.ui.fragments.ShopProductFragment

class ShopProductBackListener(private val fragment: ShopProductFragment) :
    ResultScreenFragment.ClickListener {
    override fun onClick() {
        fragment.activity?.let {
            it.onBackPressed()
        }
    }
}
