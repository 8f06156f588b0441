package com.zalnerix.common.entities.api

/** The centre tab's options: the highlighted ones, the rest, and the centre's external booking pages. */
data class OptionsMenu(
    val highlightMenuOptions: ArrayList<MenuOption>,
    val secondaryMenuOptions: ArrayList<MenuOption>,
    val arrayOptions: IntArray?,
    val urlExternalBooking: String?,
    val urlSecondaryExternalBooking: String?
)

/** One option; idOption picks what it opens (idOption -1: the external app named by externalAppEndpoint). */
data class MenuOption(
    val idOption: Int,
    val title: String?,
    val urlPhoto: String?,
    val externalAppEndpoint: String?
)
