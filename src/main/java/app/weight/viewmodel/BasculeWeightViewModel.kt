/*
 * Runs one weighing on a Bluetooth scale and posts the outcome to weightResult. initScaleSdk must
 * come first: it creates the ScaleClient and attaches connectionListener. measureScale then starts
 * a MeasureTimeoutTimer and asks the client to measure with the saved height, age and gender, with
 * readings delivered to measureResultListener. A final reading, a disconnect and the timer's end
 * each stop the wait and post a WeightData or null. disconnectScale tears down the client's
 * scanner, its Bluetooth state listener and its connection.
 */
package app.weight.viewmodel

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import app.health.BasculeConfigProvider
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import ble.BluetoothStateMonitor
import client.ScaleClient
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import command.Command
import connection.ConnectListener
import data.MeasureRecord
import data.MeasureResult
import device.ScaleDevice
import measure.MeasureListener
import protocol.ProtocolCommands
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone

class BasculeWeightViewModel(
    private val context: Context,
    settigsRepository: SettingsRepository,
    private val basculeConfigRepository: BasculeConfigProvider
) : ViewModel() {

    /**
     * Set while a measurement is pending. Each outcome cancels it and sets it to null so it can't
     * post a late null.
     */
    private var timeoutTimer: CountDownTimer? = null
    /**
     * Null until initScaleSdk runs; the ?. calls on it then do nothing.
     */
    private var scaleConnection: ScaleClient? = null
    val weightResult = SingleLiveEvent<WeightData>()

    /**
     * Only onMeasureResult acts. Errors and interim readings do nothing, so the timer keeps
     * running until it fires.
     */
    private val measureResultListener = object : MeasureListener {

        override fun onRecord(result: MeasureRecord) {}

        override fun onError() {}

        override fun onTemporaryResult(result: MeasureResult) {}

        override fun onMeasureResult(measureResult: MeasureResult) {
            // The timeout is stopped first so the timer can't overwrite this result with null.
            timeoutTimer?.cancel()
            timeoutTimer = null

            // Together the two clauses reduce to bodyFat != -1f, since bmi can't be both -1f and
            // 0f. A reading whose bodyFat is -1f posts null.
            if (!(measureResult.bodyFat != -1f && measureResult.bmi != -1f ||
                        measureResult.bodyFat != -1f && measureResult.bmi != 0f)
            ) {
                weightResult.value = null
                return
            }

            // isValidMeasurement decides whether the body-composition values are posted or just
            // the weight.
            if (basculeConfigRepository.isValidMeasurement()) {
                // The timestamp is the current time formatted in UTC with a literal Z, so the
                // device's time zone doesn't shift it.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val utcTime = sdf.format(Date())
                weightResult.value = WeightData(
                    measureResult.weight,
                    measureResult.bmi,
                    measureResult.bodyFat,
                    measureResult.muscleMass,
                    measureResult.bodyWater,
                    measureResult.boneMass,
                    measureResult.protein,
                    measureResult.visceralFat,
                    measureResult.bmr,
                    measureResult.boneMass,
                    measureResult.bodyWater,
                    utcTime
                )
            } else {
                // Only the weight is reported
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val utcTime = sdf.format(Date())
                weightResult.value = WeightData(measureResult.weight, utcTime = utcTime)
            }

        }
        override fun onTime(time: Long) {}
        override fun onStart() {}
        override fun onStop() {}
        override fun onTimeout() {}
        override fun onComplete() {}
    }

    /** Stops a pending timeout, so a reading already handled can't be followed by a null one. */
    fun reset() {
        timeoutTimer?.cancel()
        timeoutTimer = null
    }

    fun getConfig(): BasculeConfig = basculeConfigRepository.getConfig()

    /** True once the member's scale profile has been saved. */
    fun isInitialScaleConfig(): Boolean = basculeConfigRepository.basculeConfigPreferences.canSyncScale

    /**
     * Must run before measureScale, which skips the measure call while no client exists.
     */
    fun initScaleSdk(context: Context) {
        scaleConnection = ScaleClient(context).apply { setConnectListener(connectionListener) }
    }

    /** Waits up to 35 s for the member on the scale; weightResult gets the weighing, or null. */
    fun measureScale() {
        val config = getConfig()
        // The timer starts before the measure call and runs even when scaleConnection is null, so
        // a missing client still ends with a null result once it fires.
        timeoutTimer = MeasureTimeoutTimer(this).start()
        // A null gender in the saved config is sent as 1.
        scaleConnection?.measure(config.height, basculeConfigRepository.getAge(), config.gender ?: 1, measureResultListener)
    }

    /**
     * This is created at construction, so it exists before initScaleSdk attaches it. Only a
     * disconnect acts, and it ends any pending wait with a null result.
     */
    private val connectionListener = object : ConnectListener {
        override fun onDisconnected(scale: ScaleDevice) {
            timeoutTimer?.cancel()
            timeoutTimer = null
            weightResult.value = null
        }
        override fun onConnecting(scale: ScaleDevice, device: BluetoothDevice) {
        }
        override fun onConnected(scale: ScaleDevice, device: BluetoothDevice) {
        }
    }

    /**
     * Every step goes through ?., so this does nothing before initScaleSdk. The timeout timer
     * calls it as well.
     */
    fun disconnectScale() {
        val scale = scaleConnection
        scale?.run {
            updateState(2)
            scanner?.stopScan()
            connector?.disconnect(true)
            isActive = false
        }

        scaleConnection?.run {

            // The scanner is stopped only if it is still scanning, and then it is dropped.
            scanner?.let { bleScanner ->
                if (bleScanner.isScanning) {
                    bleScanner.stopScan()
                }
                scanner = null
            }
            // The state monitor is a shared singleton. Its receiver is unregistered only when this
            // client's listener was in its list and was the last one, so other listeners keep
            // getting Bluetooth state.
            val listener = stateListener
            val stateMonitor = BluetoothStateMonitor.getInstance()
            if (listener != null && stateMonitor.listeners.remove(listener) && stateMonitor.listeners.size == 0) {
                stateMonitor.context.unregisterReceiver(stateMonitor.receiver)
                stateMonitor.receiver = null
            }
            updateState(2)
            scanner?.stopScan()

            // Closes the connection, clears its handler's queued messages and context reference,
            // drops its callback and listener, and interrupts its worker thread, so nothing queued
            // keeps running.
            connector?.let { bleConnector ->
                bleConnector.connection?.let { bleConnection ->
                    bleConnection.close(true)
                    bleConnection.handler?.let { connectionHandler ->
                        connectionHandler.removeCallbacksAndMessages(null)
                        connectionHandler.contextRef?.let { reference ->
                            reference.clear()
                            connectionHandler.contextRef = null
                        }
                        bleConnection.handler = null
                    }
                    bleConnection.callback = null
                    bleConnection.listener = null
                    bleConnection.isConnected = false
                    bleConnection.workerThread?.let { thread ->
                        thread.interrupt()
                        bleConnection.workerThread = null
                    }
                    bleConnector.connection = null
                }
                this.connector = null
            }
        }

        // TODO: rever esto
        // Sends the command that deletes all users stored on the scale
        scaleConnection?.connector?.let { bleConnector ->
            Objects.requireNonNull(bleConnector.protocol)
            val command = Command()
            val data = ProtocolCommands.DELETE_ALL_USERS
            command.data = data
            val payload = ByteArray(data.size)
            System.arraycopy(data, 0, payload, 0, data.size)
            ProtocolCommands.encode(payload)
            command.payload = payload
            command.name = "\u5220\u9664\u6240\u6709\u7528\u6237\u4fe1\u606f"
            bleConnector.sendCommand(command)
        }
    }
}
