/*
 * Callback contract for reporting that one DuplicateAccount was chosen.
 */
package accountselector

import com.zalnerix.common.entities.api.login.DuplicateAccount

interface AccountClickListener {
    fun onAccountSelected(account: DuplicateAccount)
}
