/*
 * Wraps a SignalR hub connection that sends the token as its Authorization header, and turns hub
 * messages into BookingEventListener calls. connect must run before registerHandlers, because
 * registerHandlers does nothing while connection is null. Every handler posts its listener call to
 * the main thread, so the listener can be swapped at any time. disconnect stops the connection and
 * clears it, so a later connect builds a fresh one.
 */
package booking.signalr

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder

class HubClient(val url: String, val accessToken: String) {

    var connection: HubConnection? = null
    var listener: BookingEventListener? = null
    var lastMessage = ""

    // The hub calls back on its own thread; the listeners set LiveData values, so they run on the main thread.
    private val main = Handler(Looper.getMainLooper())


    companion object {
        var instance: HubClient? = null
    }

    fun connect() {
        // While a connection object exists, even a stopped one, connect does nothing.
        if (connection == null) {
            connection = HubConnectionBuilder.create(url).withHeader("Authorization", accessToken).build()
            // The result of start() is not awaited, so the connection may still be opening when
            // connect returns.
            connection?.start()
        }

    }

    fun registerHandlers() {
        connection?.apply {
            on("scheduleBookingBooked", { message: String? ->
                lastMessage = message ?: ""
                // Gson returns null for a null message, so nothing is posted, while lastMessage
                // becomes empty.
                val booking: BookingException? = Gson().fromJson(message, BookingException::class.java)
                if (booking != null) main.post { listener?.onBookingReceived(booking) }
            },
                String::class.java)

            on("onConnectedAsync", { main.post { listener?.onConnected() } }, JsonObject::class.java)

            on("scheduleBookingCanceled", { main.post { listener?.onBookingCanceled() } }, String::class.java)

            on("scheduleBookingError", { message: String? -> main.post { listener?.onBookingError(message ?: "") } },
                String::class.java)
        }
    }

    fun disconnect() {
        try {
            connection?.let {
                it.stop()
                // The connection is cleared only if stop() did not throw.
                connection = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
