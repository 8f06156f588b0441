/*
 * Forwards a click on a schedule view to a ScheduleListener, which either shows the schedule's
 * description or books it, depending on the kind given at construction.
 */
package app.booking.detail;

import android.view.View;

import com.zalnerix.common.entities.api.booking.Schedule;

import booking.ScheduleListener;

public final class ScheduleDetailsClickListener implements View.OnClickListener {
    public final Schedule details;
    /**
     * 0 shows the description and every other value books the schedule, so an unexpected kind
     * falls through to booking rather than doing nothing.
     */
    public final int kind;
    public final ScheduleListener listener;

    public ScheduleDetailsClickListener(ScheduleListener scheduleListener, Schedule schedule, int i) {
        this.kind = i;
        this.listener = scheduleListener;
        this.details = schedule;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                onClick$lambda$6(this.listener, this.details, view);
                return;
            default:
                onClick$lambda$7(this.listener, this.details, view);
                return;
        }
    }

    private static final void onClick$lambda$6(ScheduleListener scheduleListener, Schedule schedule, View view) {
        scheduleListener.showScheduleDescription(schedule);
    }

    private static final void onClick$lambda$7(ScheduleListener scheduleListener, Schedule schedule, View view) {
        scheduleListener.bookSchedule(schedule);
    }
}
