/*
 * Callback that gets the chosen centre, or null when the selection is cleared.
 */
package app.centers.selector

import com.zalnerix.common.entities.api.CentersData

interface CentersListener {
    fun onCenterSelected(centersData: CentersData?)
}
