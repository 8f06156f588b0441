/*
 * Describes one image by its own id, owning product id, name and URL.
 */
package com.zalnerix.common.entities.api.shop

data class UrlImage(
    val idImage: Int,
    val idProduct: Int,
    val name: String,
    val url: String
)
