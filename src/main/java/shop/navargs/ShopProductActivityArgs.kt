/*
 * Reads the required integer navigation argument idProduct from a Bundle and throws
 * IllegalArgumentException when the key is absent.
 */
package shop.navargs

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShopProductActivityArgs(
    val idProduct: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopProductActivityArgs {
            bundle.setClassLoader(ShopProductActivityArgs::class.java.classLoader)
            return ShopProductActivityArgs(
                if (bundle.containsKey("idProduct")) {
                    bundle.getInt("idProduct")
                } else {
                    throw IllegalArgumentException("Required argument \"idProduct\" is missing and does not have an android:defaultValue")
                }
            )
        }
    }
}
