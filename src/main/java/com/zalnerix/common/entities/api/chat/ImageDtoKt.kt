/*
 * Reduces an ImageDto to its URL, which may be null.
 */
@file:JvmName("ImageDtoKt")

package com.zalnerix.common.entities.api.chat

fun ImageDto.toUrlImage() = url
