/*
 * On the result screen's click, shows the resend countdown if there is one and calls checkEmail on
 * the fragment's view model.
 */
package app.login.callbacks

import app.adapters.multi.ResultScreenFragment
import com.zalnerix.login.fragment.VerifyEmailFragment

class ResendEmailListener(
    val fragment: VerifyEmailFragment
) : ResultScreenFragment.ClickListener {

    override fun onClick() {
        fragment.resendCountdown?.show()
        fragment.viewModel.checkEmail()
    }
}
