// Stand-in for the vendor scale SDK (see ScaleSdk.kt): connection listener.
@file:Suppress("PackageDirectoryMismatch")

package connection

import android.bluetooth.BluetoothDevice
import device.ScaleDevice

interface ConnectListener {
    fun onDisconnected(scale: ScaleDevice)
    fun onConnecting(scale: ScaleDevice, device: BluetoothDevice)
    fun onConnected(scale: ScaleDevice, device: BluetoothDevice)
}
