/*
 * Wraps an optional list of recommended products, defaulting to null when omitted.
 */
package com.zalnerix.common.entities.api.shop

data class ProductsRecomended(
    val productsRecommended: ArrayList<Product>? = null
)
