/*
 * Navigation action to the shop product screen that passes the product id as an Int under the key
 * idProduct, which ShopProductFragmentArgs reads back.
 */
package app.shop.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

data class ActionNavToShopProduct(val idProduct: Int) : NavDirections {
    override fun getActionId(): Int = R.id.action_nav_to_shop_product

    override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putInt("idProduct", idProduct)
            return bundle
        }
}
