/*
 * Rebuilds the conversation screen's arguments from a Bundle through fromBundle. It reads a
 * required conversation and an optional staff category, and fails fast when the required value is
 * absent or null. The data class then exposes both values as read-only properties.
 */
package app.chat.nav

import android.os.Bundle
import android.os.Parcelable
import app.clicks.BundleUtils
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import java.io.Serializable

data class ConversationActivityArgs(
    val conversation: ConversationActive,
    val staffcategory: String?
) : NavArgs {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConversationActivityArgs {
            // The conversation must be present and non-null. A missing key and a stored null each
            // throw IllegalArgumentException, so callers never get an args object without a
            // conversation.
            val __conversation : ConversationActive?
            if (BundleUtils.hasBundleKey(bundle, "bundle", ConversationActivityArgs::class.java, "conversation")) {
                // Before reading, this throws UnsupportedOperationException when
                // ConversationActive is neither Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(ConversationActive::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ConversationActive::class.java)
                ) {
                    throw UnsupportedOperationException(
                        ConversationActive::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                __conversation = bundle.get("conversation") as ConversationActive?
                if (__conversation == null) {
                    throw IllegalArgumentException("Argument \"conversation\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"conversation\" is missing and does not have an android:defaultValue")
            }
            // The staff category is optional: an absent key and a stored null both give null.
            val __staffCategory : String?
            if (bundle.containsKey("staffcategory")) {
                __staffCategory = bundle.getString("staffcategory")
            } else {
                __staffCategory = null
            }
            return ConversationActivityArgs(
                __conversation,
                __staffCategory
            )
        }
    }
}
