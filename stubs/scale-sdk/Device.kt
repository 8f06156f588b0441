// Stand-in for the vendor scale SDK (see ScaleSdk.kt): the scale itself, simulated.
@file:Suppress("PackageDirectoryMismatch")

package device

/** A scale in reach; standOn puts a person of that weight (kg) on it, stepOff takes them off. */
class ScaleDevice(val name: String) {
    var weight: Float = 0f

    companion object {
        @JvmStatic
        var current: ScaleDevice? = null

        @JvmStatic
        fun standOn(weight: Float): ScaleDevice = ScaleDevice("BLE body scale").also { it.weight = weight; current = it }

        @JvmStatic
        fun stepOff() { current = null }
    }
}
