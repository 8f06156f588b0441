/*
 * One intake's id and its new consumed flag, the element that ValidateIntake lists.
 */
package com.zalnerix.common.entities.api.diet

data class ValidateIntakeItem(
    val id_intake: Int,
    val validated: Boolean
)
