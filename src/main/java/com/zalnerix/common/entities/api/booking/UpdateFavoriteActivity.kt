/*
 * Records an activity's favorite change, its result and the filter flag.
 */
package com.zalnerix.common.entities.api.booking

data class UpdateFavoriteActivity(
    val idActivity: Int,
    val isAddFavorite: Boolean,
    val result: Boolean,
    val filterActive: Boolean
)
