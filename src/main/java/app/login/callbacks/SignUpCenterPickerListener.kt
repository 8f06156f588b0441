/*
 * Applies a picked centre to the sign-up form: it stores the centre, shows its name in the picker
 * field, drops focus and re-checks the next button, which stays disabled while the centre is null.
 */
package app.login.callbacks

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import kotlinx.android.synthetic.main.fragment_register.*
import signup.center.CenterSelectListener

class SignUpCenterPickerListener(
    val fragment: SignUpFragment
) : CenterSelectListener {

    override fun onCenterSelected(center: CentersToRegisterItem?) {
        fragment.selectedCenter = center
        fragment.spinner_sign_up.setText(center?.name)
        fragment.spinner_sign_up.clearFocus()
        fragment.updateNextButton()
    }
}
