/*
 * A Parcelable ArrayList of MediaDto items, so the whole list parcels as one value.
 */
package com.zalnerix.common.entities.api.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MediaListDto : ArrayList<MediaDto>(), Parcelable
