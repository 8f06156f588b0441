// Stand-in for the vendor scale SDK (see ScaleSdk.kt): commands sent to the scale.
@file:Suppress("PackageDirectoryMismatch")

package command

class Command {
    var data: ByteArray = ByteArray(0)
    var payload: ByteArray = ByteArray(0)
    var name: String = ""
}
