package com.zalnerix.common.entities.api.profile

/** A picture, as base64 text, to be stored on the utilities host. */
data class SaveBase64Request(val base64ToChange: String)

/** Where the utilities host stored the picture: folder + name is its path. */
data class SaveBase64Response(val folder: String, val name: String)

/** The stored picture's path, to become the member's avatar. */
data class ChangeProfileAvatar(val base64URL: String)

/** The member's new avatar URL. */
data class ResponseAvatar(val value: String)
