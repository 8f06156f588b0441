package app.tasks

import android.net.Uri

/** A file the member picked: its uri and, when the provider tells them, its name, MIME type and size in bytes. */
data class FileInfo(
    val uri: Uri,
    var name: String? = null,
    var type: String? = null,
    var size: Long = 0
)
