/*
 * Pairs a notification's required data and alert parts into one Parcelable.
 */
package com.zalnerix.common.entities.uimodel.notifications

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParseNotification (
    val data: ParseDataNotification,
    val alert: ParseAlertNotification
): Parcelable
