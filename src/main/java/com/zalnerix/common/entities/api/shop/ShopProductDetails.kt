/*
 * Pairs one product's details with a list of highlighted products.
 */
package com.zalnerix.common.entities.api.shop

data class ShopProductDetails(
    val product: Product,
    val productsHighlights: ArrayList<Product>
)
