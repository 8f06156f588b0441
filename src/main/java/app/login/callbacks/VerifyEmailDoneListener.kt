/*
 * On the result screen's click, navigates to the home activity only while the current destination
 * is sign_up_verify_email, then finishes the fragment's activity in every case if it is still
 * attached.
 */
package app.login.callbacks

import app.adapters.multi.ResultScreenFragment
import com.proyecto.sportlifeperu.R
import com.zalnerix.login.fragment.VerifyEmailFragment

class VerifyEmailDoneListener(
    val fragment: VerifyEmailFragment
) : ResultScreenFragment.ClickListener {

    override fun onClick() {
        fragment.navController.currentDestination?.id?.let {
            if (R.id.sign_up_verify_email == it)
                fragment.navController.navigate(R.id.homeActivity, null, null)
        }
        fragment.activity?.finish()
    }
}
