/*
 * Enumerates action statuses, each with a numeric id and resource ids for icon, label and optional
 * color.
 */
package com.zalnerix.common.entities.uimodel.braveVan

import com.proyecto.sportlifeperu.R

enum class BraveVanActionType(
    val id: Int, val resourceImage: Int, val resourceString: Int, val resourceColor: Int? = null
) {
    /**
     * Pending passes no color, so resourceColor is null.
     */
    ACTION_PENDING(0, R.drawable.ic_round, R.string.txt_status_pending),
    ACTION_ASSIGNED(1, R.drawable.ic_check_circle, R.string.txt_status_assigned, R.color.color_assignment_orange),
    ACTION_PERFORMED(2, R.drawable.ic_check_circle, R.string.txt_status_performed, R.color.status_green)
}
