/*
 * Name and image URL pair that Android can pass between components as a Parcel. writeToParcel
 * writes name then url, and the Parcel constructor reads them back in that order.
 */
package com.zalnerix.common.entities.uimodel.chat

import android.os.Parcel
import android.os.Parcelable

data class ProfesionalCategoryImage(
    val name: String,
    val url: String
) : Parcelable {
    /**
     * Both reads use !!, so a null string in the parcel throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfesionalCategoryImage> {
        override fun createFromParcel(parcel: Parcel): ProfesionalCategoryImage {
            return ProfesionalCategoryImage(parcel)
        }

        override fun newArray(size: Int): Array<ProfesionalCategoryImage?> {
            return arrayOfNulls(size)
        }
    }
}
