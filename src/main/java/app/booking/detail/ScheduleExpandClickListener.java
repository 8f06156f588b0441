/*
 * Opens or closes the panel of a schedule row in a reservation-date list, animating the panel and
 * its arrow and keeping a shared list of open schedule ids in step. Closing removes the id and
 * fades the panel out. Opening adds the id; a numbered-seat schedule whose places are still null
 * instead gets the holder's progress bar shown and a request to the ScheduleListener to load the
 * seating chart. The id list comes from the caller and may be shared with other rows, so changes
 * made here are visible to it.
 */
package app.booking.detail;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.booking.Schedule;

import kotlin.Unit;

import java.util.ArrayList;

import booking.ScheduleListener;

import app.ui.animation.HideViewWithCallbackListener;

public final class ScheduleExpandClickListener implements View.OnClickListener {
    public final LinearLayout container;
    /**
     * Ids of open schedules, shared with the caller. Removal boxes the id with Integer.valueOf, so
     * id 3 removes the value 3, not the element at index 3.
     */
    public final ArrayList<Integer> _idActivitySelected;
    public final Schedule details;
    public final ImageView _ivArrow;
    public final ReservationDateViewHolder _vh;
    public final ScheduleListener listener;
    public final int pos;

    public ScheduleExpandClickListener(LinearLayout linearLayout, ArrayList<Integer> arrayList, Schedule schedule, ImageView imageView, ReservationDateViewHolder reservationDateViewHolder, ScheduleListener bookingActions, int i) {
        this.container = linearLayout;
        this._idActivitySelected = arrayList;
        this.details = schedule;
        this._ivArrow = imageView;
        this._vh = reservationDateViewHolder;
        this.listener = bookingActions;
        this.pos = i;
    }

    public final void onClick(View view) {
        ScheduleExpandClickListener.onClick$lambda$0(this.container, this._idActivitySelected, this.details, this._ivArrow, this._vh, this.listener, this.pos, view);
    }

    private static final void onClick$lambda$0(LinearLayout linearLayout, ArrayList arrayList, Schedule schedule, ImageView imageView, ReservationDateViewHolder reservationDateViewHolder, ScheduleListener bookingActions, int i, View view) {
        // Visibility 0 is View.VISIBLE, so an open panel is closed, and the arrow rotates left
        // while the fade-out runs.
        if (linearLayout.getVisibility() == 0) {
            arrayList.remove(Integer.valueOf(schedule.getId()));
            Animation animation = AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_out);
            animation.setAnimationListener(new HideViewWithCallbackListener(null, linearLayout));
            linearLayout.startAnimation(animation);
            imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_left));
            return;
        }
        // The id is added before the seat check, so a schedule still waiting for its seating chart
        // already counts as open even though its panel stays hidden.
        arrayList.add(Integer.valueOf(schedule.getId()));
        if (schedule.getBookingInfo().isNumberedSeat()) {
            // unit stays null exactly when places are null, which marks the case where the seating
            // chart must be loaded first.
            Unit unit = null;
            if (schedule.getPlaces() != null) {
                linearLayout.startAnimation(AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_in));
                linearLayout.setVisibility(View.VISIBLE);
                imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_right));
                unit = Unit.INSTANCE;
            }
            // Places not loaded yet: show the progress bar and request them
            if (unit == null) {
                // The panel is not shown in this branch. The holder's progress bar is made visible
                // and passed, with the row position, to loadSeatingChart.
                ProgressBar progressBar = reservationDateViewHolder.getPbSync();
                progressBar.setVisibility(View.VISIBLE);
                ProgressBar progressBar2 = reservationDateViewHolder.getPbSync();
                bookingActions.loadSeatingChart(schedule, i, progressBar2);
                return;
            }
            return;
        }
        // A schedule without numbered seats opens at once, with the same fade-in and right arrow
        // rotation as the case where places are already loaded.
        linearLayout.startAnimation(AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_in));
        linearLayout.setVisibility(View.VISIBLE);
        imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_right));
    }
}
