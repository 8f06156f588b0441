/*
 * Describes one chat media item; Parcelize generates its Parcelable support, and only filename may
 * be null.
 */
package com.zalnerix.common.entities.api.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaDto(
    val category: String,
    val content_type: String,
    val filename: String? = null,
    val sid: String,
    val size: String,
) : Parcelable
