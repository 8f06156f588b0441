/*
 * Nests packs, categories and videos. Video and VideoImage are Parcelable, so a video can travel
 * in a Bundle.
 */
package com.zalnerix.common.entities.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The centre's virtual-class packs (GET endpoint_get_packs), each with its categories of videos. */
class VirtualClassDbo : ArrayList<VirtualClassPack>()

/**
 * categories may be null, unlike Category.videos.
 */
data class VirtualClassPack(val name: String?, val categories: List<Category>?)

data class Category(val name: String?, val videos: List<Video>)

/** A premium video (isFree false) without a url is offered through the subscription page. */
@Parcelize
data class Video(
    val title: String?,
    val description: String?,
    val image: VideoImage,
    val url: String?,
    val isFree: Boolean
) : Parcelable

@Parcelize
data class VideoImage(val url: String?) : Parcelable
