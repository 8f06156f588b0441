/*
 * Wraps a single non-null list of shop products and nothing more.
 */
package com.zalnerix.common.entities.api.shop

data class ShopProducts(
    val products: ArrayList<Product>
)
