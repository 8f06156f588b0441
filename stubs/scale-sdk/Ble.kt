// Stand-in for the vendor scale SDK (see ScaleSdk.kt): the Bluetooth state monitor shared by the clients.
@file:Suppress("PackageDirectoryMismatch")

package ble

import android.content.BroadcastReceiver
import android.content.Context

class BluetoothStateMonitor private constructor(val context: Context) {
    val listeners = mutableListOf<Any>()
    var receiver: BroadcastReceiver? = null

    companion object {
        private var instance: BluetoothStateMonitor? = null

        @JvmStatic
        fun init(context: Context): BluetoothStateMonitor =
            instance ?: BluetoothStateMonitor(context.applicationContext).also { instance = it }

        @JvmStatic
        fun getInstance(): BluetoothStateMonitor = checkNotNull(instance) { "BluetoothStateMonitor.init first" }
    }
}
