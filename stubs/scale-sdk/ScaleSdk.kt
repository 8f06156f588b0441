// Stand-in for the vendor's Bluetooth body-composition scale SDK (a device, not served here): packages client, ble,
// device, connection, measure, data, command, protocol and common, with the members the app calls. A simulated scale
// (ScaleDevice.standOn) is found by the scan and yields one measurement worked out from the weight and the profile.
@file:Suppress("PackageDirectoryMismatch")

package common

object ScaleLimits {
    /** Heights (cm) the scale can work with. */
    @JvmField
    val HEIGHT_RANGE: ClosedFloatingPointRange<Double> = 100.0..220.0
}
