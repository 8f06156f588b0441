// Stand-in for the vendor scale SDK (see ScaleSdk.kt): the scale's command codes.
@file:Suppress("PackageDirectoryMismatch")

package protocol

object ProtocolCommands {
    @JvmField
    val DELETE_ALL_USERS = byteArrayOf(0x10, 0x02, 0x00)

    /** Adds the checksum the scale expects in the last byte. */
    @JvmStatic
    fun encode(payload: ByteArray) {
        if (payload.isNotEmpty()) payload[payload.size - 1] = payload.dropLast(1).sumOf { it.toInt() }.toByte()
    }
}
