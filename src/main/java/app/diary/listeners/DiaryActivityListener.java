/*
 * Click handler for a diary activity entry that builds navigation arguments from the item's data
 * and navigates through the view holder's NavController, choosing the screen by a fixed variant.
 * Variant 0 passes only the item's id and date. The other branches pack the item into a
 * BookingAction. Every branch reads the controller from the holder at click time. It navigates
 * only if the current back stack destination declares the matching action, so a click from any
 * other screen does nothing.
 */
package app.diary.listeners;

import android.view.View;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.home.DiaryActivityActions;
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem;
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType;
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction;

import app.diary.nav.ActionMainDiaryToNavToTimetableBooking;
import app.diary.nav.ActionToNavToExternalActivity;
import diarynav.ActionToBraveVan;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

/**
 * Variant 0 opens timetable booking, 1 the induction assistant, and 2 or any other value the
 * external activity screen.
 */
public final class DiaryActivityListener implements View.OnClickListener {
    /**
     * Set at construction and never changed; selects the branch in onClick.
     */
    public final int variant;
    public final DiaryActivityViewHolder holder;
    public final DiaryActivityDataItem diaryActivityData;

    /**
     * This two-argument form always uses variant 0, the timetable booking branch.
     */
    public DiaryActivityListener(DiaryActivityViewHolder holder, DiaryActivityDataItem diaryActivityData) {
        this.variant = 0;
        this.holder = holder;
        this.diaryActivityData = diaryActivityData;
    }

    /**
     * The argument order differs from the other constructor; any variant outside 0 to 2 falls to
     * the default branch.
     */
    public DiaryActivityListener(DiaryActivityDataItem diaryActivityData, DiaryActivityViewHolder holder, int variant) {
        this.variant = variant;
        this.diaryActivityData = diaryActivityData;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                DiaryActivityDataItem item = this.diaryActivityData;
                NavController navController = this.holder.navController;
                // Only the item's id and date travel to timetable booking; no BookingAction is
                // built here.
                TimetableBookingAction action = new TimetableBookingAction(item.getId(), item.getDate());
                ActionMainDiaryToNavToTimetableBooking directions = new ActionMainDiaryToNavToTimetableBooking(action);
                // NavController throws IllegalArgumentException for an action its current
                // destination doesn't declare, such as a second tap after the first has already
                // navigated away; the check below avoids that.
                NavBackStackEntry current = navController.getCurrentBackStackEntry();
                // Navigate only when the current destination offers this action
                if (current != null && current.getDestination().getAction(R.id.action_main_diary_to_nav_to_timetable_booking) != null) {
                    navController.navigate(directions);
                }
                return;
            }
            case 1: {
                DiaryActivityDataItem item = this.diaryActivityData;
                // Ids are boxed to Integer. All three BookingAction branches use
                // CANCEL_APPOINTMENT, and the last argument carries the action id, here
                // INDUCTION_TASK.
                BookingAction action = new BookingAction(Integer.valueOf(item.getId()), null,
                        Integer.valueOf(item.getIdAction()), item.getName(), null, BookingActionType.CANCEL_APPOINTMENT,
                        null, null, item.getDuration(), null, null, null, null,
                        DiaryActivityActions.INDUCTION_TASK.getId());
                NavController navController = this.holder.navController;
                // Wraps the action with false and null for the other two arguments.
                BraveVanConfigData data = new BraveVanConfigData(false, action, null);
                ActionToBraveVan directions = new ActionToBraveVan(data);
                NavBackStackEntry current = navController.getCurrentBackStackEntry();
                // Uses the action id carried by the directions object, where variant 0 uses a
                // resource constant.
                if (current != null && current.getDestination().getAction(directions.getActionId()) != null) {
                    navController.navigate(directions);
                }
                return;
            }
            case 2: {
                DiaryActivityDataItem item = this.diaryActivityData;
                // Unlike the default branch, this adds only the image URL, leaves room, URL, staff
                // and date null, and tags the action SERVICE.
                BookingAction action = new BookingAction(Integer.valueOf(item.getId()), null,
                        Integer.valueOf(item.getIdAction()), item.getName(), null, BookingActionType.CANCEL_APPOINTMENT,
                        item.getUrlImage(), null, item.getDuration(), null, null, null, null,
                        DiaryActivityActions.SERVICE.getId());
                NavController navController = this.holder.navController;
                ActionToNavToExternalActivity directions = new ActionToNavToExternalActivity(action);
                NavBackStackEntry current = navController.getCurrentBackStackEntry();
                if (current != null && current.getDestination().getAction(directions.getActionId()) != null) {
                    navController.navigate(directions);
                }
                return;
            }
            default: {
                DiaryActivityDataItem item = this.diaryActivityData;
                // Fills room, URL, staff and date as well and tags the action ACTIVITY_TO_WEB, yet
                // it navigates to the same destination as variant 2.
                BookingAction action = new BookingAction(Integer.valueOf(item.getId()), null,
                        Integer.valueOf(item.getIdAction()), item.getName(), null, BookingActionType.CANCEL_APPOINTMENT,
                        item.getUrlImage(), item.getRoom(), item.getDuration(), null, item.getUrl(), item.getStaff(),
                        item.getDate(), DiaryActivityActions.ACTIVITY_TO_WEB.getId());
                NavController navController = this.holder.navController;
                ActionToNavToExternalActivity directions = new ActionToNavToExternalActivity(action);
                NavBackStackEntry current = navController.getCurrentBackStackEntry();
                if (current != null && current.getDestination().getAction(directions.getActionId()) != null) {
                    navController.navigate(directions);
                }
                return;
            }
        }
    }
}
