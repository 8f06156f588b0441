/*
 * Rebuilds the account selector's argument holder from a navigation Bundle, requiring a non-null
 * array of DuplicateAccount under the key duplicateAccounts.
 */
package app.login.callbacks

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.login.DuplicateAccount

data class AccountSelectorFragmentArgs(
  val duplicateAccounts: Array<DuplicateAccount>
) : NavArgs {
  @Suppress("UNCHECKED_CAST")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccountSelectorFragmentArgs {
      // Set before reading so the parcelled entries can be resolved to this module's classes.
      bundle.classLoader = AccountSelectorFragmentArgs::class.java.classLoader
      val __duplicateAccounts : Array<DuplicateAccount>?
      if (bundle.containsKey("duplicateAccounts")) {
        val __array = bundle.getParcelableArray("duplicateAccounts")
        // Each element is cast on its own, so one that is not a DuplicateAccount throws
        // ClassCastException.
        __duplicateAccounts = __array?.map { it as DuplicateAccount }?.toTypedArray()
        if (__duplicateAccounts == null) {
          throw IllegalArgumentException("Argument \"duplicateAccounts\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"duplicateAccounts\" is missing and does not have an android:defaultValue")
      }
      return AccountSelectorFragmentArgs(__duplicateAccounts)
    }
  }
}
