/*
 * Opens or closes a booking-detail row through the BookingDetailViewHolder's content view, arrow
 * icon and progress bar. Closing removes the schedule id from the shared list and fades the
 * content out, giving a ContentClearer for the holder to the hide listener. Opening first binds
 * the detail content and records the id. It then either shows the panel or, for a numbered-seat
 * schedule with no places yet, shows the progress bar and asks BookingActions to load the seating
 * chart. Binding comes before the visibility change, so the panel already holds its content when
 * it fades in.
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

import booking.BookingActions;

import app.ui.animation.HideViewWithCallbackListener;

public final class ScheduleToggleClickListener implements View.OnClickListener {
    public final Schedule details;
    public final BookingActions listener;
    /**
     * Separator layout params, handed to bindBookingDetail each time the row opens.
     */
    public final LinearLayout.LayoutParams paramsSeparator;
    public final int position;
    public final BookingDetailViewHolder vh;
    /**
     * Ids of open schedules, shared with the caller. Removal boxes the id, so it removes by value,
     * not by index.
     */
    public final ArrayList<Integer> _idSelected;

    public ScheduleToggleClickListener(BookingDetailViewHolder bookingDetailViewHolder, ArrayList<Integer> arrayList, Schedule schedule, LinearLayout.LayoutParams layoutParams, BookingActions bookingActions, int i) {
        this.vh = bookingDetailViewHolder;
        this._idSelected = arrayList;
        this.details = schedule;
        this.paramsSeparator = layoutParams;
        this.listener = bookingActions;
        this.position = i;
    }

    public final void onClick(View view) {
        ScheduleToggleClickListener.onClick$lambda$0(this.vh, this._idSelected, this.details, this.paramsSeparator, this.listener, this.position, view);
    }

    private static final void onClick$lambda$0(BookingDetailViewHolder bookingDetailViewHolder, ArrayList arrayList, Schedule schedule, LinearLayout.LayoutParams layoutParams, BookingActions bookingActions, int i, View view) {
        view.requestFocus();
        LinearLayout contentView = bookingDetailViewHolder.viewContent;
        // Visibility 0 is View.VISIBLE. The open state is read from the content view, not from the
        // id list.
        if (contentView.getVisibility() == 0) {
            arrayList.remove(Integer.valueOf(schedule.getId()));
            View view2 = bookingDetailViewHolder.viewContent;
            // The ContentClearer is built for this holder and passed with the content view to the
            // hide listener. The arrow rotation starts at the same time, without waiting for the
            // fade.
            ContentClearer contentClearer = new ContentClearer(bookingDetailViewHolder);
            Animation animation = AnimationUtils.loadAnimation(view2.getContext(), R.anim.anim_fade_out);
            animation.setAnimationListener(new HideViewWithCallbackListener(contentClearer, view2));
            view2.startAnimation(animation);
            ImageView imageView = bookingDetailViewHolder.iconView;
            imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_left));
            return;
        }
        // Binding runs on every opening, including the case where the seating chart still has to
        // load, so the content reflects the schedule captured by this listener.
        bookingDetailViewHolder.bindBookingDetail(schedule, layoutParams, bookingActions);
        arrayList.add(Integer.valueOf(schedule.getId()));
        if (schedule.getBookingInfo().isNumberedSeat()) {
            // unit becomes non-null only when places were present and the panel was shown; if it
            // stays null, control goes to the loading branch.
            Unit unit = null;
            if (schedule.getPlaces() != null) {
                View view3 = bookingDetailViewHolder.viewContent;
                view3.startAnimation(AnimationUtils.loadAnimation(view3.getContext(), R.anim.anim_fade_in));
                view3.setVisibility(View.VISIBLE);
                ImageView imageView = bookingDetailViewHolder.iconView;
                imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_right));
                unit = Unit.INSTANCE;
            }
            // Places not loaded yet: show the progress bar and request them
            if (unit == null) {
                // The content stays hidden while the id is already in the list. The holder's
                // progress bar is shown and passed, with the row position, to loadSeatingChart.
                ProgressBar progressBar = bookingDetailViewHolder.progressBar;
                progressBar.setVisibility(View.VISIBLE);
                ProgressBar progressBar2 = bookingDetailViewHolder.progressBar;
                bookingActions.loadSeatingChart(schedule, i, progressBar2);
                return;
            }
            return;
        }
        // Without numbered seats, the freshly bound content opens at once.
        View view4 = bookingDetailViewHolder.viewContent;
        view4.startAnimation(AnimationUtils.loadAnimation(view4.getContext(), R.anim.anim_fade_in));
        view4.setVisibility(View.VISIBLE);
        ImageView imageView2 = bookingDetailViewHolder.iconView;
        imageView2.startAnimation(AnimationUtils.loadAnimation(imageView2.getContext(), R.anim.anim_rotate_right));
    }
}
