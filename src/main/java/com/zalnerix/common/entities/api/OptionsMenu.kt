/*
 * The centre tab's menu model: two option lists, optional ids and external booking URLs.
 * getItemMenu maps an option id to its icon by scanning IconMenu in declaration order.
 */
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

/** The icon of a centre option's row, by option id. */
enum class IconMenu(val idOption: Int, val icon: Int) {
    /**
     * The ids skip values. getItemMenu(16) gives PAYMENTS, while 4, 6, 7, 10 to 15 and the
     * external-app id -1 give null. Ids must stay unique, because the first match wins.
     */
    VIRTUAL_CLASSES(1, com.proyecto.sportlifeperu.R.drawable.ic_play),
    SELF_TRAINING(2, com.proyecto.sportlifeperu.R.drawable.ic_custom_resource),
    TIMETABLE_BOOKING(3, com.proyecto.sportlifeperu.R.drawable.ic_calendar),
    NOTIFICATIONS(5, com.proyecto.sportlifeperu.R.drawable.ic_menu),
    DIET(8, com.proyecto.sportlifeperu.R.drawable.ic_heart),
    QUESTIONNAIRES(9, com.proyecto.sportlifeperu.R.drawable.ic_edit),
    PAYMENTS(16, com.proyecto.sportlifeperu.R.drawable.ic_credits),
    FEES(17, com.proyecto.sportlifeperu.R.drawable.ic_wallet)
}

/** The icon of option [idOption]; null for an option without one (its row keeps the layout's image). */
fun getItemMenu(idOption: Int): IconMenu? = IconMenu.values().firstOrNull { it.idOption == idOption }
