/*
 * Navigation action to the account selector screen that carries an array of DuplicateAccount
 * values; getArguments packs the array into a Bundle for the destination, and toString prints what
 * the array holds.
 */
package app.login.callbacks

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.login.DuplicateAccount
import java.util.Arrays

class AccountSelectorAction(
    val duplicateAccounts: Array<DuplicateAccount>
) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_account_selector_fragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Stored under the key duplicateAccounts; putParcelableArray accepts the array only
            // because DuplicateAccount is Parcelable.
            result.putParcelableArray("duplicateAccounts", this.duplicateAccounts)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountSelectorAction) return false

        if (duplicateAccounts != other.duplicateAccounts) return false
        return true
    }

    override fun hashCode(): Int {
        return duplicateAccounts.contentHashCode()
    }

    /**
     * Arrays.toString lists the elements instead of printing the array's identity.
     */
    override fun toString(): String =
        "ActionToAccountSelectorFragment(" +
                "duplicateAccounts=${Arrays.toString(duplicateAccounts)})"
}
