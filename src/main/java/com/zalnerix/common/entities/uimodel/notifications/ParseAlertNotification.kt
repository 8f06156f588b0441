/*
 * Holds a notification's title and body as a Parcelable.
 */
package com.zalnerix.common.entities.uimodel.notifications

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParseAlertNotification(
    val title: String,
    val body: String
) :Parcelable
