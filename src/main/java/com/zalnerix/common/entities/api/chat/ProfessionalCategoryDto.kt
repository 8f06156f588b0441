/*
 * A professional category with colour, optional image and its staff list, which defaults to empty.
 */
package com.zalnerix.common.entities.api.chat

data class ProfessionalCategoryDto(
    val id: Int,
    val name: String,
    val type: Int,
    val color: String,
    val image: ImageDto?,
    val staff: List<ProfessionalForNewChatDto> = ArrayList(),
)
