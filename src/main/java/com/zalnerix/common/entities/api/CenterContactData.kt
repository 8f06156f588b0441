package com.zalnerix.common.entities.api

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

enum class TypeContact {
    CALL, LOCATION, SEND_EMAIL, WEBSITE, FACEBOOK, INSTAGRAM, EXTERNAL_LINK, DATE_TECNICAL
}
