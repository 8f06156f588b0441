/*
 * Pairs a query and page number with that page's ProductDooSearch results.
 */
package com.zalnerix.common.entities.api.shop

data class ShopProductsDooSearch(
    val page: Int,
    val query: String,
    val results: ArrayList<ProductDooSearch>
)
