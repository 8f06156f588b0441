// Stand-in for the vendor scale SDK (see ScaleSdk.kt): the client that scans for the scale, connects and measures.
@file:Suppress("PackageDirectoryMismatch")

package client

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import ble.BluetoothStateMonitor
import command.Command
import connection.ConnectListener
import data.MeasureResult
import device.ScaleDevice
import measure.MeasureListener
import java.lang.ref.WeakReference

class ScaleScanner {
    var isScanning = false
    fun stopScan() { isScanning = false }
}

class ConnectionHandler(context: Context) : Handler(Looper.getMainLooper()) {
    var contextRef: WeakReference<Context>? = WeakReference(context)
}

class ScaleConnection(context: Context, val device: ScaleDevice) {
    var handler: ConnectionHandler? = ConnectionHandler(context)
    var callback: Any? = null
    var listener: ConnectListener? = null
    var isConnected = true
    var workerThread: Thread? = null

    fun close(notify: Boolean) {
        if (isConnected && notify) listener?.onDisconnected(device)
        isConnected = false
    }
}

class ScaleConnector {
    var connection: ScaleConnection? = null
    val protocol = Any()
    val sentCommands = mutableListOf<Command>()

    fun disconnect(notify: Boolean) { connection?.close(notify) }

    fun sendCommand(command: Command) { sentCommands.add(command) }
}

/** The member's profile that the scale needs: height (cm), age (years) and gender (1 man, 2 woman). */
class ScaleClient(private val context: Context) {
    var scanner: ScaleScanner? = ScaleScanner()
    var connector: ScaleConnector? = ScaleConnector()
    var isActive = true
    val stateListener: Any = Any()
    var state = 0
        private set
    private var connectListener: ConnectListener? = null

    init {
        BluetoothStateMonitor.init(context).listen(stateListener)
    }

    fun setConnectListener(listener: ConnectListener) { connectListener = listener }

    /** 0 idle, 1 measuring, 2 stopped. */
    fun updateState(state: Int) { this.state = state }

    /** Scans for the scale; once someone stands on it, connects and reports the measurement on the main thread. */
    fun measure(height: Double, age: Int, gender: Int, listener: MeasureListener) {
        updateState(1)
        scanner?.isScanning = true
        Handler(Looper.getMainLooper()).post {
            val device = ScaleDevice.current ?: return@post
            if (state != 1) return@post
            scanner?.stopScan()
            val bluetooth = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
            connectListener?.onConnecting(device, bluetooth)
            connector?.connection = ScaleConnection(context, device).also { it.listener = connectListener }
            connectListener?.onConnected(device, bluetooth)
            listener.onStart()
            listener.onMeasureResult(bodyComposition(device.weight, height, age, gender))
            listener.onComplete()
        }
    }

    private fun bodyComposition(weight: Float, height: Double, age: Int, gender: Int): MeasureResult {
        val meters = height / 100
        val bmi = weight / (meters * meters)
        val man = if (gender == 1) 1 else 0
        val fatPercent = (1.2 * bmi + 0.23 * age - 10.8 * man - 5.4).coerceIn(3.0, 60.0)
        val fatMass = weight * fatPercent / 100
        val leanMass = weight - fatMass
        val bmr = 10 * weight + 6.25 * height - 5 * age + if (man == 1) 5 else -161
        return MeasureResult(
            weight, bmi.toFloat(), fatPercent.toFloat(), (leanMass * 0.9).toFloat(), (leanMass * 0.73 / weight * 100).toFloat(),
            (leanMass * 0.05).toFloat(), (leanMass * 0.2 / weight * 100).toFloat(), (bmi / 3).toFloat(), bmr.toFloat()
        )
    }
}
