package app.shop.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

data class ActionNavToShopProductDetail(val idProduct: Int) : NavDirections {
    override val actionId: Int = R.id.action_nav_to_shop_product_detail

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // ShopProductFragmentArgs.fromBundle reads and requires this exact "idProduct" key.
            bundle.putInt("idProduct", idProduct)
            return bundle
        }
}
