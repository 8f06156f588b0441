/*
 * Retry button handler for the categories error dialog; it asks the fragment to load its products
 * again through getShopProduts.
 */
package app.shop.navigation

import app.adapters.multi.ResultScreenFragment
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment

class CategoriesRetryListener(private val fragment: CategoriesShopFragment) :
    ResultScreenFragment.ClickListener {
    override fun onClick() {
        fragment.getShopProduts()
    }
}
