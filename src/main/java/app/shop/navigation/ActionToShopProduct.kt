/*
 * Navigation action bound to action_to_shop_product; like ActionNavToShopProduct, it carries only
 * the product id as an Int under idProduct.
 */
package app.shop.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

data class ActionToShopProduct(val idProduct: Int) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_shop_product

    override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putInt("idProduct", idProduct)
            return bundle
        }
}
