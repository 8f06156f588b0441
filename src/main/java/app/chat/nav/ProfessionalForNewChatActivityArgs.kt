/*
 * Rebuilds the arguments of the new-chat screen from a Bundle, where the professional category is
 * optional and defaults to null.
 */
package app.chat.nav

import android.os.Bundle
import android.os.Parcelable
import app.clicks.BundleUtils
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import java.io.Serializable

data class ProfessionalForNewChatActivityArgs(
    val category: ProfessionalCategory? = null
) : NavArgs {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfessionalForNewChatActivityArgs {
            // Unlike ConversationActivityArgs.fromBundle, a missing key is not an error here: it
            // leaves the category null, and a stored null is accepted as is. The type check still
            // throws UnsupportedOperationException when ProfessionalCategory is neither Parcelable
            // nor Serializable.
            val __category : ProfessionalCategory?
            if (BundleUtils.hasBundleKey(bundle, "bundle", ProfessionalForNewChatActivityArgs::class.java, "category")) {
                if (!Parcelable::class.java.isAssignableFrom(ProfessionalCategory::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ProfessionalCategory::class.java)
                ) {
                    throw UnsupportedOperationException(
                        ProfessionalCategory::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                __category = bundle.get("category") as ProfessionalCategory?
            } else {
                __category = null
            }
            return ProfessionalForNewChatActivityArgs(
                __category
            )
        }
    }
}
