package com.zalnerix.common.entities.api

/** An external app that the centre offers in its options grid: its button text, picture and scheme endpoint. */
data class AutoLoginDataSettings(
    val btnText: String?,
    val urlImage: String?,
    val endPoint: String?
)

/** The external apps stored with the settings (autoLoginSettings). */
class ListExternalApps : ArrayList<AutoLoginDataSettings>()
