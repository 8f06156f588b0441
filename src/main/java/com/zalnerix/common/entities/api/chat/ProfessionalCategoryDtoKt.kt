/*
 * Converts an API category into its UI model, carrying every staff member across and tagging each
 * with the category name.
 */
@file:JvmName("ProfessionalCategoryDtoKt")

package com.zalnerix.common.entities.api.chat

import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat

/**
 * urlImage is null when the category has no image; otherwise the image is converted to a URL.
 */
fun ProfessionalCategoryDto.toProfessionalCategory(): ProfessionalCategory = ProfessionalCategory(
    color = color,
    id = id,
    urlImage = image?.toUrlImage(),
    name = name,
    staff = staff.map {
        // Each member's friendlyName becomes its name; lastname, email, identity and isOnline are
        // not carried over.
        ProfessionalForNewChat(
            name = it.friendlyName,
            category = name,
            urlPhoto = it.urlPhoto,
            idUser = it.idUser,
            idCenter = it.idCenter,
        )
    }.toMutableList(),
    type = type,
)
