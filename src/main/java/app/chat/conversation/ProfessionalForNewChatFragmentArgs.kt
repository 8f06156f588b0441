/*
 * Reads the optional category from the arguments Bundle of the professional selection screen,
 * using the key written by ActionToProfessionalForNewChat. A missing key gives null instead of an
 * error, so the screen can open without a category.
 */
package app.chat.conversation

import android.os.Bundle
import android.os.Parcelable

import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory

import java.io.Serializable

import androidx.navigation.NavArgs

import app.clicks.BundleUtils

data class ProfessionalForNewChatFragmentArgs(
    val category: ProfessionalCategory? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfessionalForNewChatFragmentArgs {
            val __category: ProfessionalCategory? = if (
                BundleUtils.hasBundleKey(
                    bundle, "bundle", ProfessionalForNewChatFragmentArgs::class.java, "category")) {
                // Unlike the action, which silently skips writing, reading throws when the class
                // implements neither interface; a stored null comes back as null.
                if (
                    Parcelable::class.java.isAssignableFrom(ProfessionalCategory::class.java) ||
                    Serializable::class.java.isAssignableFrom(ProfessionalCategory::class.java)) {
                    bundle.get("category") as ProfessionalCategory?
                } else {
                    throw UnsupportedOperationException(
                        ProfessionalCategory::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                null
            }
            return ProfessionalForNewChatFragmentArgs(__category)
        }
    }
}
