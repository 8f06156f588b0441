/*
 * Parcelable wrapper around the top-level category nodes, each of which may nest children.
 */
package com.zalnerix.common.entities.api.shop.categories

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopCategoriesDto(
    val categories: List<ShopCategoryItemDto>
) : Parcelable
