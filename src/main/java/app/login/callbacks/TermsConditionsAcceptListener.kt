/*
 * On the result screen's click, calls submitRegistration on the held terms-and-conditions
 * fragment.
 */
package app.login.callbacks

import app.adapters.multi.ResultScreenFragment
import com.zalnerix.login.fragment.SignUpTermsConditionsFragment

class TermsConditionsAcceptListener(
    val fragment: SignUpTermsConditionsFragment
) : ResultScreenFragment.ClickListener {

    override fun onClick() {
        fragment.submitRegistration()
    }
}
