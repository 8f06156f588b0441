// Stand-in for the vendor scale SDK (see ScaleSdk.kt): the Bluetooth state monitor shared by the clients.
@file:Suppress("PackageDirectoryMismatch")

package ble

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class BluetoothStateMonitor private constructor(val context: Context) {
    val listeners = mutableListOf<Any>()
    var receiver: BroadcastReceiver? = null

    /** Adds a listener; the first one registers the receiver of Bluetooth state changes. */
    fun listen(listener: Any) {
        listeners.add(listener)
        if (receiver == null) {
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {}
            }
            context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        }
    }

    companion object {
        private var instance: BluetoothStateMonitor? = null

        @JvmStatic
        fun init(context: Context): BluetoothStateMonitor =
            instance?.takeIf { it.context === context.applicationContext }
                ?: BluetoothStateMonitor(context.applicationContext).also { instance = it }

        @JvmStatic
        fun getInstance(): BluetoothStateMonitor = checkNotNull(instance) { "BluetoothStateMonitor.init first" }
    }
}
