/*
 * Scrolls the fragment's timetable booking list to a stored position when run. Kind 0 also clears
 * the fragment's bookingAction after scrolling, and every other kind only scrolls.
 */
package app.booking.reservations;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.sportlifeperu.R;

public final class ScrollToPositionTask implements Runnable {
    /**
     * Picks the branch in run: 0 scrolls and then clears bookingAction, and any other value only
     * scrolls.
     */
    public final int kind;
    public final TimetableBookingFragment fragment;
    public final int position;

    public ScrollToPositionTask(TimetableBookingFragment timetableBookingFragment, int position, int kind) {
        this.kind = kind;
        this.fragment = timetableBookingFragment;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                TimetableBookingFragment timetableBookingFragment = this.fragment;
                int position = this.position;
                // If the cached lookup finds no list view, nothing is scrolled and, for kind 0,
                // bookingAction stays set.
                if (((RecyclerView) timetableBookingFragment.findViewCached(R.id.rv_timetable_booking_list)) != null) {
                    ((RecyclerView) timetableBookingFragment.findViewCached(R.id.rv_timetable_booking_list)).scrollToPosition(position);
                    timetableBookingFragment.bookingAction = null;
                    return;
                }
                return;
            }
            default: {
                TimetableBookingFragment timetableBookingFragment = this.fragment;
                int position = this.position;
                // As in kind 0, a missing list view makes the run a no-op.
                if (((RecyclerView) timetableBookingFragment.findViewCached(R.id.rv_timetable_booking_list)) != null) {
                    ((RecyclerView) timetableBookingFragment.findViewCached(R.id.rv_timetable_booking_list)).scrollToPosition(position);
                    return;
                }
                return;
            }
        }
    }
}
