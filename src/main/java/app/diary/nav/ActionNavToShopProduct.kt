/*
 * Describes a navigation action that carries a single product id, put into the bundle under
 * "idProduct", and two instances are equal exactly when their ids match.
 */
package app.diary.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

class ActionNavToShopProduct(
    val idProduct: Int
) : NavDirections {
    override fun getActionId(): Int = R.id.action_nav_to_shop_product

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("idProduct", idProduct)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionNavToShopProduct) return false

        if (idProduct != other.idProduct) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is the id itself, so id 7 hashes to 7 and equal actions always hash alike.
        var result = idProduct
        return result
    }

    override fun toString(): String {
        return "ActionNavToShopProduct(idProduct=$idProduct)"
    }
}
