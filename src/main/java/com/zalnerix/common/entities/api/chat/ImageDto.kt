/*
 * An image reference with an optional name and URL, each defaulting to null.
 */
package com.zalnerix.common.entities.api.chat

data class ImageDto(
    val name: String? = null,
    val url: String? = null,
)
