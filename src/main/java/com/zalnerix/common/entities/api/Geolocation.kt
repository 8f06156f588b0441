package com.zalnerix.common.entities.api

/** Where the centre is. */
data class Geolocation(val latitude: Double, val longitude: Double)

/** A link of the centre to another site. */
data class ExternalUrl(val name: String?, val url: String?)
