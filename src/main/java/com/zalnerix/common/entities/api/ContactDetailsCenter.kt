/*
 * Center contact data keyed by property names; only facebook and instagram are nullable.
 */
package com.zalnerix.common.entities.api

data class ContactDetailsCenter(
    val email: String,
    val externalUrls: List<ExternalUrl>,
    val facebook: String? = null,
    val instagram: String? = null,
    val geolocation: Geolocation,
    val phone: String,
    val web: String
)
