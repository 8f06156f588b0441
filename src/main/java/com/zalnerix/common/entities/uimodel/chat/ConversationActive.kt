/*
 * Chat-list entry for one conversation that Android can pass between components by flattening it
 * into a Parcel. writeToParcel writes each field in declaration order, and the Parcel constructor
 * reads them back in exactly that order, so the two must change together. The nullable isOnline is
 * written as a presence int, followed by a value int only when it is non-null.
 */
package com.zalnerix.common.entities.uimodel.chat

import android.os.Parcel
import android.os.Parcelable

data class ConversationActive(
    val name: String,
    var lastMessage: String,
    val urlImage: String? = null,
    var isNewMessage: Boolean = false,
    var date: String? = null,
    val idConversation: String,
    val isOnline: Boolean?,
    val idOpponent: String,
    val idUser: Int,
    val isNotification: Boolean = false,
    var connectToChat: Boolean = true
) : Parcelable{
    /**
     * name, lastMessage, idConversation and idOpponent are read with !!, so a null string in any
     * of those positions throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!,
        when (parcel.readInt()) {
            // A leading 0 means isOnline was null and no second int follows. Otherwise the next
            // int is the value, so 1,0 reads back as false.
            0 -> null
            else -> parcel.readInt() != 0
        },
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(lastMessage)
        parcel.writeString(urlImage)
        parcel.writeInt(if (isNewMessage) 1 else 0)
        parcel.writeString(date)
        parcel.writeString(idConversation)
        when(isOnline){
            null -> parcel.writeInt(0)
            true -> {
                parcel.writeInt(1)
                parcel.writeInt(1)
            }
            false -> {
                parcel.writeInt(1)
                parcel.writeInt(0)
            }
        }
        parcel.writeString(idOpponent)
        parcel.writeInt(idUser)
        parcel.writeInt(if (isNotification) 1 else 0)
        parcel.writeInt(if (connectToChat) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConversationActive> {
        override fun createFromParcel(parcel: Parcel): ConversationActive {
            return ConversationActive(parcel)
        }

        override fun newArray(size: Int): Array<ConversationActive?> {
            return arrayOfNulls(size)
        }
    }
}
