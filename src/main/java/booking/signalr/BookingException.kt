/*
 * Holds a booking result's code, message, fee and credits, as HubClient parses them from hub JSON.
 * It is Parcelable, so it can be passed in a Parcel.
 */
package booking.signalr

import android.os.Parcel
import android.os.Parcelable

data class BookingException(val code: Int, val msg: String?, val actionFee: String?, val actionCredits: String?): Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them. Changing one order
     * without the other corrupts the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
    parcel.writeString(msg)
    parcel.writeString(actionFee)
    parcel.writeString(actionCredits)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookingException> {
        override fun createFromParcel(parcel: Parcel): BookingException {
            return BookingException(parcel)
        }

        override fun newArray(size: Int): Array<BookingException?> {
            return arrayOfNulls(size)
        }
    }
}
