/*
 * Forwards a click on a schedule view to one of four BookingActions operations, chosen by the
 * integer kind fixed at construction. The schedule and the actions object are captured when the
 * listener is built, so every click acts on that same schedule. The clicked view is not passed on
 * to any action.
 */
package app.booking.detail;

import android.view.View;

import com.zalnerix.common.entities.api.booking.Schedule;

import booking.BookingActions;
import booking.ScheduleQueueAction;

public final class ScheduleActionClickListener implements View.OnClickListener {
    public final Schedule details;
    public final BookingActions listener;
    /**
     * Selects the action: 0 shows the description, 1 books, and 2 joins the waiting list. Any
     * other value, for example 3 or -1, cancels the waiting-list entry.
     */
    public final int kind;

    public ScheduleActionClickListener(BookingActions bookingActions, Schedule schedule, int i) {
        this.kind = i;
        this.listener = bookingActions;
        this.details = schedule;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                onClick$lambda$0(this.listener, this.details, view);
                return;
            case 1:
                onClick$lambda$1(this.listener, this.details, view);
                return;
            case 2:
                onClick$lambda$2(this.listener, this.details, view);
                return;
            default:
                onClick$lambda$3(this.listener, this.details, view);
                return;
        }
    }

    private static final void onClick$lambda$0(BookingActions bookingActions, Schedule schedule, View view) {
        bookingActions.showScheduleDescription(schedule);
    }

    private static final void onClick$lambda$1(BookingActions bookingActions, Schedule schedule, View view) {
        bookingActions.bookSchedule(schedule);
    }

    private static final void onClick$lambda$2(BookingActions bookingActions, Schedule schedule, View view) {
        bookingActions.onScheduleAction(schedule, ScheduleQueueAction.ADD_TO_WAITING_LIST);
    }

    private static final void onClick$lambda$3(BookingActions bookingActions, Schedule schedule, View view) {
        bookingActions.onScheduleAction(schedule, ScheduleQueueAction.CANCEL_TO_WAITING_LIST);
    }
}
