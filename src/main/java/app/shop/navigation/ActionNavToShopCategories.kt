/*
 * Builds the navigation action that opens the shop categories screen, carrying the chosen category
 * and the full category set as Bundle arguments. Each argument is stored as Parcelable if its
 * class implements Parcelable, else as Serializable if it implements that, and otherwise building
 * the Bundle throws.
 */
package app.shop.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import java.io.Serializable

data class ActionNavToShopCategories(
    val categorySelected: ShopCategoryItemDto,
    val categories: ShopCategoriesDto,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_nav_to_shop_categories

    override fun getArguments(): Bundle {
            val bundle = Bundle()
            // The check is on the declared class, not on the instance, so the same branch is taken
            // on every call; Parcelable wins when a class implements both interfaces.
            if (Parcelable::class.java.isAssignableFrom(ShopCategoryItemDto::class.java)) {
                bundle.putParcelable("categorySelected", categorySelected)
            } else {
                if (Serializable::class.java.isAssignableFrom(ShopCategoryItemDto::class.java)) {
                    bundle.putSerializable(
                        "categorySelected",
                        categorySelected as Serializable
                    )
                }
                else {
                    // Thrown from getArguments itself, so any navigate call using this action
                    // fails before a Bundle is returned.
                    throw UnsupportedOperationException(ShopCategoryItemDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            if (Parcelable::class.java.isAssignableFrom(ShopCategoriesDto::class.java)) {
                bundle.putParcelable("categories", categories)
            } else {
                if (Serializable::class.java.isAssignableFrom(ShopCategoriesDto::class.java)) {
                    bundle.putSerializable("categories", categories as Serializable)
                }
                else {
                    // Same rule as for categorySelected, applied to the category set under the key
                    // categories.
                    throw UnsupportedOperationException(ShopCategoriesDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return bundle
        }
}
