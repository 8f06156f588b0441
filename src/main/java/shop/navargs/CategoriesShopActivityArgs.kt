/*
 * Reads two navigation arguments out of a Bundle: the selected category and the full category set.
 * fromBundle first sets the class loader so stored Parcelable or Serializable objects can be
 * restored, then requires both keys, checks that each type is Parcelable or Serializable, and
 * casts the stored value. A missing key, a null value or a type of neither kind throws, so a
 * returned instance always holds two non-null values.
 */
package shop.navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import java.io.Serializable

data class CategoriesShopActivityArgs(
    val categorySelected: ShopCategoryItemDto,
    val categories: ShopCategoriesDto
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoriesShopActivityArgs {
            // The bundle needs this class's loader so that app classes stored inside it can be
            // unmarshalled.
            bundle.setClassLoader(CategoriesShopActivityArgs::class.java.classLoader)
            return if (bundle.containsKey("categorySelected")) {
                CategoriesShopActivityArgs(
                    categorySelected = if (Parcelable::class.java.isAssignableFrom(ShopCategoryItemDto::class.java) || Serializable::class.java.isAssignableFrom(
                            ShopCategoryItemDto::class.java
                        )
                    ) {
                        // A key stored with a null value comes back as null, and the elvis turns
                        // that into an IllegalArgumentException, while a value of another type
                        // fails the cast with ClassCastException.
                        bundle.get("categorySelected") as ShopCategoryItemDto?
                            ?: throw IllegalArgumentException("Argument \"categorySelected\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(
                            ShopCategoryItemDto::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }, categories = if (bundle.containsKey("categories")) {
                        if (Parcelable::class.java.isAssignableFrom(ShopCategoriesDto::class.java) || Serializable::class.java.isAssignableFrom(
                                ShopCategoriesDto::class.java
                            )
                        ) {
                            bundle.get("categories") as ShopCategoriesDto?
                                ?: throw IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.")
                        } else {
                            throw UnsupportedOperationException(
                                ShopCategoriesDto::class.java.name +
                                        " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"categories\" is missing and does not have an android:defaultValue")
                    }
                )
            } else {
                throw IllegalArgumentException("Required argument \"categorySelected\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
