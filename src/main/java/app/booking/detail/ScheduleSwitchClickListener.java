/*
 * Reports a favourite change for a schedule's activity to BookingActions when a view is clicked.
 * The activity id comes from the captured schedule. The checked state is read from the captured
 * switch at click time. The row position is the holder's current binding adapter position, not a
 * value fixed when the listener was built.
 */
package app.booking.detail;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.zalnerix.common.entities.api.booking.Schedule;

import booking.BookingActions;

public final class ScheduleSwitchClickListener implements View.OnClickListener {
    public final BookingDetailViewHolder holder;
    public final Schedule details;
    /**
     * Both branches make the same call, so every kind value gives the same result.
     */
    public final int kind;
    public final BookingActions listener;
    public final SwitchCompat switchView;

    public ScheduleSwitchClickListener(BookingActions bookingActions, Schedule schedule, SwitchCompat switchCompat, BookingDetailViewHolder bookingDetailViewHolder, int i) {
        this.kind = i;
        this.listener = bookingActions;
        this.details = schedule;
        this.switchView = switchCompat;
        this.holder = bookingDetailViewHolder;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                onClick$lambda$4(this.listener, this.details, this.switchView, this.holder, view);
                return;
            default:
                onClick$lambda$5(this.listener, this.details, this.switchView, this.holder, view);
                return;
        }
    }

    private static final void onClick$lambda$4(BookingActions bookingActions, Schedule schedule, SwitchCompat switchCompat, BookingDetailViewHolder bookingDetailViewHolder, View view) {
        // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is no
        // longer bound, and that value is passed on as is.
        bookingActions.onFavoriteChanged(schedule.getActivity().getId(), switchCompat.isChecked(), bookingDetailViewHolder.getBindingAdapterPosition());
    }

    private static final void onClick$lambda$5(BookingActions bookingActions, Schedule schedule, SwitchCompat switchCompat, BookingDetailViewHolder bookingDetailViewHolder, View view) {
        bookingActions.onFavoriteChanged(schedule.getActivity().getId(), switchCompat.isChecked(), bookingDetailViewHolder.getBindingAdapterPosition());
    }
}
