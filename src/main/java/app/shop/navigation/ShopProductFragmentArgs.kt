/*
 * Typed navigation arguments for the product screen, rebuilt from a Bundle that holds idProduct as
 * an Int.
 */
package app.shop.navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import app.clicks.BundleUtils

data class ShopProductFragmentArgs(val idProduct: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopProductFragmentArgs {
            // Also sets the bundle's class loader before checking for the key
            val hasIdProduct: Boolean = BundleUtils.hasBundleKey(
                bundle,
                "bundle",
                ShopProductFragmentArgs::class.java,
                "idProduct"
            )
            // The key must be present, because Bundle.getInt returns 0 for a missing key; a
            // missing id therefore fails here with IllegalArgumentException instead of loading
            // product 0.
            if (!hasIdProduct) {
                throw IllegalArgumentException("Required argument \"idProduct\" is missing and does not have an android:defaultValue")
            }
            val idProduct: Int = bundle.getInt("idProduct")
            return ShopProductFragmentArgs(idProduct)
        }
    }
}
