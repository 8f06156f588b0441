/*
 * Forwards a click on a schedule place control to BookingActions. Kind 0 starts a booking at the
 * stored position with a null seat count. Any other kind asks to confirm cancelling the booking at
 * that position.
 */
package app.booking.detail;

import android.view.View;

import com.zalnerix.common.entities.api.booking.Schedule;

import booking.BookingActions;

public final class SchedulePlaceClickListener implements View.OnClickListener {
    public final Schedule details;
    public final int kind;
    public final BookingActions listener;
    /**
     * Passed unchanged to both onBookingClicked and confirmCancelBooking. The constructor takes
     * the position before the kind.
     */
    public final int position;

    public SchedulePlaceClickListener(BookingActions bookingActions, Schedule schedule, int i, int i2) {
        this.kind = i2;
        this.listener = bookingActions;
        this.details = schedule;
        this.position = i;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                onClick$lambda$1(this.listener, this.details, this.position, view);
                return;
            default:
                onClick$lambda$2(this.listener, this.details, this.position, view);
                return;
        }
    }

    private static final void onClick$lambda$1(BookingActions bookingActions, Schedule schedule, int i, View view) {
        bookingActions.onBookingClicked(schedule, i, null);
    }

    private static final void onClick$lambda$2(BookingActions bookingActions, Schedule schedule, int i, View view) {
        bookingActions.confirmCancelBooking(schedule, i);
    }
}
