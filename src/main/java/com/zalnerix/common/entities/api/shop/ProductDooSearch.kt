package com.zalnerix.common.entities.api.shop

/** A product as the product search answers it. */
data class ProductDooSearch(
    val id: Int,
    val title: String,
    val description: String? = null,
    val link: String? = null,
    val image_link: String? = null,
    val price: Double = 0.0,
    val sale_price: Double? = null
)

/** The search result as a shop product: a sale price becomes the price, the former one the price before discount. */
fun ProductDooSearch.mapToProduct() = Product(
    id = id,
    name = title,
    description = description,
    link = link,
    urlDefaultImage = image_link?.let { UrlImage(0, id, title, it) },
    priceProduct = ProductPrice(sale_price ?: price, if (sale_price != null) price else 0.0)
)
