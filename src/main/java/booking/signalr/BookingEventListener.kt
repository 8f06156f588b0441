/*
 * Callbacks for booking hub events: connection, received booking, cancellation and error.
 */
package booking.signalr

interface BookingEventListener {
    fun onConnected()
    fun onBookingReceived(booking: BookingException)
    fun onBookingCanceled()
    fun onBookingError(message: String)
}
