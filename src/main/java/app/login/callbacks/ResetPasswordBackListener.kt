/*
 * On the result screen's click, sends a back press to the reset-password fragment's activity, and
 * does nothing if the fragment is detached.
 */
package app.login.callbacks

import app.adapters.multi.ResultScreenFragment
import com.zalnerix.login.fragment.ResetPasswordFragment

class ResetPasswordBackListener(
    val fragment: ResetPasswordFragment
) : ResultScreenFragment.ClickListener {
    override fun onClick() {
        fragment.activity?.onBackPressed()
    }
}
