/*
 * Starts a booking through BookingActions when a view is clicked, passing the captured schedule,
 * the vt value and the seats-available count.
 */
package app.booking.detail;

import android.view.View;

import com.zalnerix.common.entities.api.booking.Schedule;

import booking.BookingActions;

public final class SchedulePlaceSelectClickListener implements View.OnClickListener {
    public final BookingActions listener;
    public final Schedule details;
    public final int vt;
    public final int seatsAvailable;

    public SchedulePlaceSelectClickListener(BookingActions bookingActions, Schedule schedule, int i, int i2) {
        this.listener = bookingActions;
        this.details = schedule;
        this.vt = i;
        this.seatsAvailable = i2;
    }

    public final void onClick(View view) {
        SchedulePlaceSelectClickListener.onClick$lambda$3(this.listener, this.details, this.vt, this.seatsAvailable, view);
    }

    private static final void onClick$lambda$3(BookingActions bookingActions, Schedule schedule, int i, int i2, View view) {
        // seatsAvailable is boxed with Integer.valueOf, so onBookingClicked always gets a non-null
        // count here, whereas SchedulePlaceClickListener passes null.
        bookingActions.onBookingClicked(schedule, i, Integer.valueOf(i2));
    }
}
