/*
 * Data for the centre tab's contact rows. Only type is required; every other field defaults to
 * null, so a contact sets just the fields its type uses.
 */
package com.zalnerix.common.entities.api

import com.proyecto.sportlifeperu.R

/** One way of reaching the centre, as the centre tab lists them. */
data class CenterContactData(
    val type: TypeContact,
    val phone: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val name: String? = null,
    val email: String? = null,
    val urlWeb: String? = null,
    val urlFacebook: String? = null,
    val urlInstagram: String? = null
)

/** How the centre can be reached; each row shows its name (an external link shows the row's own name) and icon. */
enum class TypeContact(val resourceString: Int?, val resourceImage: Int) {
    /**
     * resourceString is null only for EXTERNAL_LINK, so readers must handle null. FACEBOOK and
     * INSTAGRAM share one icon, as do WEBSITE and EXTERNAL_LINK.
     */
    CALL(R.string.txt_contact_call, R.drawable.ic_round),
    LOCATION(R.string.txt_contact_location, R.drawable.ic_booking_info_place),
    SEND_EMAIL(R.string.txt_contact_email, R.drawable.ic_edit),
    WEBSITE(R.string.txt_contact_website, R.drawable.ic_custom_resource),
    FACEBOOK(R.string.txt_contact_facebook, R.drawable.ic_favorite),
    INSTAGRAM(R.string.txt_contact_instagram, R.drawable.ic_favorite),
    EXTERNAL_LINK(null, R.drawable.ic_custom_resource),
    DATE_TECNICAL(R.string.txt_contact_technical, R.drawable.ic_booking_info_technical)
}
