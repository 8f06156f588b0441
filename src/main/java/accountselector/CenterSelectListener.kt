/*
 * Callback contract reporting a chosen CentersToRegisterItem, which may be null.
 */
package accountselector

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem

interface CenterSelectListener {
    fun onCenterSelected(center: CentersToRegisterItem?)
}
