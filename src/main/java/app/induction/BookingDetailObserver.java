/*
 * Reacts to lifecycle Observer updates for the induction booking detail screen; caseIndex, fixed
 * when the observer is built, picks the handler. Index 0 receives the booking list and fills the
 * screen's RecyclerView, and any other index receives a Boolean outcome of the booking action.
 * Both paths read the action type from the fragment's booking arguments, so one class serves both
 * the booking and the cancelling flow. The list path hides the loading spinner and chooses between
 * an empty-state view and the list. The outcome path either shows a result dialog or closes the
 * screen through the activity's back handling.
 */
package app.induction;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.chat2.MultiTypeAdapter;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData;
import com.zalnerix.common.utils.DateUtils;
import com.zalnerix.bravevan.ui.fragments.InductionBookingDetailFragment;

import kotlin.Unit;

import java.util.ArrayList;

import app.tasks.CalendarLocalization;

import app.adapters.multi.ResultScreenFragment;

/**
 * Observer is used as a raw type, so onChanged receives Object and each case casts it. An index-0
 * instance must only observe a source that emits ArrayList or null, and any other instance a
 * source that emits Boolean, or the cast throws ClassCastException.
 */
public final class BookingDetailObserver implements Observer {
    /**
     * 0 selects the booking-list handler; every other value selects the Boolean result handler.
     */
    public final int caseIndex;
    public final InductionBookingDetailFragment fragment;

    public BookingDetailObserver(InductionBookingDetailFragment inductionBookingDetailFragment, int i) {
        this.caseIndex = i;
        this.fragment = inductionBookingDetailFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String date;
        switch (this.caseIndex) {
            case 0:
                InductionBookingDetailFragment inductionBookingDetailFragment = this.fragment;
                ArrayList arrayList = (ArrayList) obj;
                int i = InductionBookingDetailFragment.DEFAULT_VALUE;
                ((ProgressBar) inductionBookingDetailFragment.findViewByIdCached(R.id.progressBar_loading)).setVisibility(View.GONE);
                // Stays null only when the list is null, and that null is what triggers the
                // generic error toast below.
                Unit unit = null;
                if (arrayList != null) {
                    // A cancellation with at least one booking gets its action text rewritten with
                    // the first booking's date; the isEmpty check keeps get(0) from throwing
                    // IndexOutOfBoundsException.
                    if (inductionBookingDetailFragment.getBookingArgs().getBookingAction().getType() == BookingActionType.CANCEL_APPOINTMENT && !arrayList.isEmpty()) {
                        TextView textView = (AppCompatTextView) inductionBookingDetailFragment.findViewByIdCached(R.id.tv_booking_detail_action_text);
                        Object[] objArr = new Object[1];
                        DateUtils dateUtils = DateUtils.INSTANCE;
                        BookingData bookingData = (BookingData) arrayList.get(0);
                        date = bookingData.getDate();
                        String c1 = inductionBookingDetailFragment.getString(R.string.txt_format_date_2);
                        // The date is formatted with the txt_format_date_2 pattern, the app's
                        // calendar locale and the IANA zone from the view model's settings, so the
                        // day shown depends on the configured zone.
                        objArr[0] = dateUtils.formatDate(date, c1, CalendarLocalization.getLocale(inductionBookingDetailFragment.requireContext()), inductionBookingDetailFragment.getViewModel().getSettings().getTimeZoneData().getZoneIana());
                        textView.setText(inductionBookingDetailFragment.getString(R.string.txt_booking_asigned_msg, objArr));
                    }
                    ((RecyclerView) inductionBookingDetailFragment.findViewByIdCached(R.id.rv_booking_detail_list)).setAdapter(new MultiTypeAdapter(arrayList, inductionBookingDetailFragment.getBookingArgs().getBookingAction(), new BookingDataCallback(inductionBookingDetailFragment)));
                    // The adapter is attached even when the list is empty, and only visibility
                    // differs: an empty list reveals frame_not_data, while a non-empty one fades
                    // the RecyclerView in.
                    if (arrayList.isEmpty()) {
                        ((TextView) inductionBookingDetailFragment.findViewByIdCached(R.id.frame_not_data)).setVisibility(View.VISIBLE);
                    } else {
                        RecyclerView recyclerView = (RecyclerView) inductionBookingDetailFragment.findViewByIdCached(R.id.rv_booking_detail_list);
                        recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.anim_fade_in));
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    unit = Unit.INSTANCE;
                }
                // Unit is still null here only when the list was null; the toast's duration of 0
                // is Toast.LENGTH_SHORT.
                if (unit == null) {
                    Toast.makeText(inductionBookingDetailFragment.getContext(), (int) R.string.txt_generic_error_message, 0).show();
                    return;
                }
                return;
            default:
                InductionBookingDetailFragment inductionBookingDetailFragment2 = this.fragment;
                // Expects a non-null Boolean where true means the action succeeded; unboxing a
                // null emission would throw NullPointerException.
                Boolean bool = (Boolean) obj;
                int i2 = InductionBookingDetailFragment.DEFAULT_VALUE;
                if (bool.booleanValue()) {
                    // Only a successful booking gets a success dialog; any other successful
                    // action, such as a cancellation, simply leaves the screen.
                    if (inductionBookingDetailFragment2.getBookingArgs().getBookingAction().getType() == BookingActionType.BOOK_APPOINTMENT) {
                        ResultData resultData = new ResultData();
                        resultData.setTitle(inductionBookingDetailFragment2.getString(R.string.txt_congratulations));
                        resultData.setSubtitle(inductionBookingDetailFragment2.getString(R.string.txt_booking_completed));
                        resultData.setText1(inductionBookingDetailFragment2.getString(R.string.txt_booking_completed_msg));
                        resultData.setText2(inductionBookingDetailFragment2.getString(R.string.txt_booking_add_diary));
                        resultData.setType(TypeResultScreen.DOUBLE_TEXT);
                        resultData.setLevel(LevelResultScreen.SUCCESS);
                        // One ScheduleMeetingListener instance serves as both the first action and
                        // the close action, so pressing the first option and closing the dialog go
                        // through the same handler.
                        ScheduleMeetingListener scheduleMeetingListener = new ScheduleMeetingListener(inductionBookingDetailFragment2);
                        resultData.setListener1(scheduleMeetingListener);
                        resultData.setCloseAction(scheduleMeetingListener);
                        ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                        resultScreenFragment.setResultData(resultData);
                        // Shown on the parent fragment manager with an empty tag, so it can't be
                        // looked up by a distinct tag later.
                        resultScreenFragment.show(inductionBookingDetailFragment2.getParentFragmentManager(), "");
                        return;
                    }
                    // getActivity() is null once the fragment is detached, in which case the
                    // result is dropped without navigating.
                    ComponentActivity activity = inductionBookingDetailFragment2.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                        return;
                    }
                    return;
                } else if (inductionBookingDetailFragment2.getBookingArgs().getBookingAction().getType() == BookingActionType.BOOK_APPOINTMENT) {
                    ((ProgressBar) inductionBookingDetailFragment2.findViewByIdCached(R.id.progressBar_loading)).setVisibility(View.GONE);
                    ((RecyclerView) inductionBookingDetailFragment2.findViewByIdCached(R.id.rv_booking_detail_list)).setVisibility(View.VISIBLE);
                    // A failed booking brings back the list that the loading state hid, then shows
                    // an error dialog; no listener is set on this dialog here.
                    ResultData resultData2 = new ResultData();
                    resultData2.setTitle(inductionBookingDetailFragment2.getString(R.string.txt_ops));
                    resultData2.setSubtitle(inductionBookingDetailFragment2.getString(R.string.txt_something_didnt_go_well));
                    resultData2.setText1(inductionBookingDetailFragment2.getString(R.string.txt_cant_reservation));
                    resultData2.setText2(inductionBookingDetailFragment2.getString(R.string.txt_cant_reservation_message));
                    resultData2.setType(TypeResultScreen.DOUBLE_TEXT);
                    resultData2.setLevel(LevelResultScreen.ERROR);
                    ResultScreenFragment resultScreenFragment2 = new ResultScreenFragment();
                    resultScreenFragment2.setResultData(resultData2);
                    resultScreenFragment2.show(inductionBookingDetailFragment2.getParentFragmentManager(), "");
                    return;
                } else {
                    // A failed non-booking action closes the screen the same way a success does,
                    // with no error message shown.
                    ComponentActivity activity2 = inductionBookingDetailFragment2.getActivity();
                    if (activity2 != null) {
                        activity2.onBackPressed();
                        return;
                    }
                    return;
                }
        }
    }
}
