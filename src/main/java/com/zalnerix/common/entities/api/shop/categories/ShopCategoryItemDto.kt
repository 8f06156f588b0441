/*
 * Parcelable category tree node; the getCategory and getChildren extensions stop descending where
 * children is null.
 */
package com.zalnerix.common.entities.api.shop.categories

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopCategoryItemDto(
    val id: Int,
    val name: String? = null,
    val description: String? = null,
    val children: List<ShopCategoryItemDto>? = null
) : Parcelable
