/*
 * Rebuilds the conversation screen's arguments from a Bundle, using the keys that
 * ActionToConversationActivity writes. fromBundle insists on both keys: a missing or null
 * conversation throws IllegalArgumentException, while staffcategory must be present but may hold
 * null.
 */
package app.chat.conversation

import android.os.Bundle
import android.os.Parcelable

import com.zalnerix.common.entities.uimodel.chat.ConversationActive

import java.io.Serializable

import androidx.navigation.NavArgs

import app.clicks.BundleUtils

data class ConversationFragmentArgs(
    val conversation: ConversationActive,
    val staffcategory: String?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConversationFragmentArgs {
            val __conversation : ConversationActive?
            if (BundleUtils.hasBundleKey(
                    bundle,
                    "bundle",
                    ConversationFragmentArgs::class.java,
                    "conversation"
                )
            ) {
                if (Parcelable::class.java.isAssignableFrom(ConversationActive::class.java) ||
                    Serializable::class.java.isAssignableFrom(ConversationActive::class.java)
                ) {
                    // get returns whatever was stored, so a value of another type fails here with
                    // a ClassCastException before the null check below.
                    __conversation = bundle.get("conversation") as ConversationActive?
                } else {
                    throw UnsupportedOperationException(ConversationActive::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"conversation\" is missing and does not have an android:defaultValue")
            }
            // Reached when the key exists but holds null, e.g. a Bundle built with
            // putParcelable("conversation", null).
            if (__conversation == null) {
                throw IllegalArgumentException("Argument \"conversation\" is marked as non-null but was passed a null value.")
            }
            // containsKey is true even for a key stored with null, so only an absent key fails,
            // and a null value passes through getString.
            if (!bundle.containsKey("staffcategory")) {
                throw IllegalArgumentException("Required argument \"staffcategory\" is missing and does not have an android:defaultValue")
            }
            return ConversationFragmentArgs(
                conversation = __conversation,
                staffcategory = bundle.getString("staffcategory")
            )
        }
    }
}
