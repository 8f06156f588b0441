package com.zalnerix.common.entities.api.shop

/** A product of the centre's shop; link is its page in the web shop. */
data class Product(
    val id: Int,
    val name: String,
    val description: String? = null,
    val descriptionShort: String? = null,
    val link: String? = null,
    val urlDefaultImage: UrlImage? = null,
    val urlImages: List<UrlImage>? = null,
    val priceProduct: ProductPrice? = null
)

/** The price, and the price before a discount (0 when there is none). */
data class ProductPrice(
    val price: Double,
    val priceBeforeDiscount: Double = 0.0
)
