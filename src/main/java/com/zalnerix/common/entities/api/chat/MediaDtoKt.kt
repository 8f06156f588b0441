/*
 * Converts a MediaDto to Media, using an empty filename when it is null.
 */
@file:JvmName("MediaDtoKt")

package com.zalnerix.common.entities.api.chat

import com.zalnerix.common.entities.uimodel.chat.Media

fun MediaDto.toMedia() = Media(this.sid, this.filename ?: "", this.content_type)
