/*
 * Callback for a picked registration center; the parameter type allows null.
 */
package signup.center

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem

interface CenterSelectListener {

    fun onCenterSelected(center: CentersToRegisterItem?)

}
