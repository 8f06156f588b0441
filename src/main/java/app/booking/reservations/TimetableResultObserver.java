/*
 * Turns the LiveData results of the timetable booking screen into UI updates on one fragment, with
 * one observer instance per stream chosen by kind. The branches handle the schedule list, a
 * schedule's seating places, booking outcomes, favourite toggles, loading messages, class access
 * links, list reload results and adding a booking to the device calendar. The branches read and
 * write shared fragment state (adapter, selectedPosition, bookingAction, pendingCancel,
 * navController and progressBar), so the fragment must set these up before the matching stream
 * emits. Results appear as toasts, ResultScreenFragment dialogs, navigation or external intents.
 */
package app.booking.reservations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.multi.FeeCreditsTwoButtonDialogFragment;
import app.adapters.multi.LoadingMessageDialogFragment;
import app.adapters.multi.ResultScreenFragment;
import app.booking.detail.ScheduleAdapter;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import androidx.core.content.ContextCompat;

import booking.signalr.BookingException;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.booking.BookingResult;
import com.zalnerix.common.entities.api.booking.Schedule;
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData;
import com.zalnerix.common.entities.uimodel.timetablebooking.SendCalendarData;
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo;

import kotlin.Pair;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Objects;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.ranges.IntRange;

import kotlin.text.StringsKt;

public final class TimetableResultObserver implements Observer {
    /**
     * Selects the branch of onChanged: values 0 to 6 have their own cases, and any other value is
     * handled as calendar data.
     */
    public final int kind;
    /**
     * Fragment whose views, adapter and state the branches read and update.
     */
    public final TimetableBookingFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Shared scratch values: case 2 fills errorCode and outcome from the booking exception,
        // and case 5 uses outcome as a marker that a link was opened.
        Integer errorCode = null;
        Object outcome = null;
        String errorText = "";
        // Each kind handles one observed stream of the timetable booking screen.
        switch (this.kind) {
            case 0: {
                TimetableBookingFragment timetableBookingFragment = this.fragment;
                ArrayList list = (ArrayList) obj;
                Unit unit = null;
                // Case 0: a null list means loading failed. An empty or filled list is shown, and
                // the list view fades in on every non-null emission, empty ones included.
                if (list != null) {
                    if (!list.isEmpty()) {
                        timetableBookingFragment.hideLoading();
                        timetableBookingFragment.updateList(list);
                    } else {
                        timetableBookingFragment.hideLoading();
                        timetableBookingFragment.updateList(list);
                        // Only an empty list drops the pending bookingAction here. With a
                        // non-empty list it stays set.
                        timetableBookingFragment.bookingAction = null;
                    }
                    RecyclerView recyclerView = (RecyclerView) timetableBookingFragment.findViewCached(R.id.rv_timetable_booking_list);
                    recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.anim_fade_in));
                    recyclerView.setVisibility(View.VISIBLE);
                    // Marks success so the null-list fallback below is skipped.
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    // Reached only for a null list: shows a generic error toast, clears
                    // bookingAction and hides the loading view.
                    Toast.makeText(timetableBookingFragment.requireContext(), R.string.txt_generic_error_message, 0).show();
                    timetableBookingFragment.bookingAction = null;
                    timetableBookingFragment.hideLoading();
                    return;
                }
                return;
            }
            case 1: {
                TimetableBookingFragment timetableBookingFragment = this.fragment;
                // Case 1: the places emitted for the schedule at selectedPosition.
                ArrayList places = (ArrayList) obj;
                ScheduleAdapter scheduleAdapter = timetableBookingFragment.adapter;
                if (scheduleAdapter != null) {
                    int position = timetableBookingFragment.selectedPosition;
                    ProgressBar progressBar = timetableBookingFragment.progressBar;
                    if (progressBar == null) {
                        // progressBar must be set before this stream emits, or the observer fails
                        // fast with this exception.
                        throw new IllegalStateException("no progress bar: loadSeatingChart was not called");
                    }
                    // A selectedPosition outside the adapter range, such as a negative one, falls
                    // through to a full adapter refresh instead of a one-row update.
                    if (position >= 0 && position < scheduleAdapter.getItemCount()) {
                        // Lets the updated row animate open when it is rebound.
                        scheduleAdapter.animateExpand = true;
                        Schedule schedule = (Schedule) scheduleAdapter.items.get(position);
                        // The places are copied into a fresh list, so the schedule does not keep
                        // the emitted list object.
                        ArrayList arrayList = new ArrayList();
                        arrayList.addAll(places);
                        schedule.setPlaces(arrayList);
                        // The progress bar is hidden only when the adapter has a current holder.
                        if (scheduleAdapter.currentHolder != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        // Rebinds only the changed row, e.g. position 4 with count 1 refreshes
                        // that single item.
                        scheduleAdapter.notifyItemRangeChanged(position, 1, null);
                        return;
                    }
                    scheduleAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            case 2: {
                TimetableBookingFragment timetableBookingFragment = this.fragment;
                BookingResult bookingResult = (BookingResult) obj;
                // Every booking result first calls onAccept on the pending loading callback,
                // whatever the outcome.
                LoadingMessageDialogFragment.MessageDialogCallback messageDialogCallback = timetableBookingFragment.pendingCancel;
                if (messageDialogCallback != null) {
                    messageDialogCallback.onAccept();
                }
                // A successful result whose schedule is in booking state 3 opens the
                // congratulations screen with an add-to-calendar choice. Other successful results
                // only update the row.
                if (bookingResult.getResult()) {
                    boolean booked = false;
                    Schedule schedule = bookingResult.getSchedule();
                    if (schedule != null && schedule.getBookingState() == 3) {
                        booked = true;
                    }
                    if (booked) {
                        Schedule bookedSchedule = bookingResult.getSchedule();
                        // This check cannot fail, because booked is true only when getSchedule
                        // returned a non-null schedule.
                        Objects.requireNonNull(bookedSchedule);
                        int position = timetableBookingFragment.selectedPosition;
                        ResultData resultData = new ResultData();
                        resultData.setTitle(timetableBookingFragment.getString(R.string.txt_congratulations));
                        resultData.setSubtitle(timetableBookingFragment.getString(R.string.txt_booking_completed));
                        resultData.setType(TypeResultScreen.ADD_BOOKING_CALENDAR);
                        resultData.setText1(timetableBookingFragment.getString(R.string.txt_booking_completed_msg));
                        resultData.setText2(timetableBookingFragment.getString(R.string.txt_quest_add_to_calendar));
                        resultData.setTextButton1(timetableBookingFragment.getString(R.string.txt_not_neccesary));
                        resultData.setTextButton2(timetableBookingFragment.getString(R.string.txt_add_to_calendar));
                        resultData.setLevel(LevelResultScreen.SUCCESS);
                        // The listener gets the booked schedule, so the calendar step works from
                        // that schedule's data.
                        resultData.setAddBookingCalendarListener(new AddBookingToCalendarListener(timetableBookingFragment, bookedSchedule));
                        ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                        resultScreenFragment.setResultData(resultData);
                        resultScreenFragment.show(timetableBookingFragment.getParentFragmentManager(), "");
                        ScheduleAdapter scheduleAdapter = timetableBookingFragment.adapter;
                        if (scheduleAdapter != null) {
                            // Replaces the row at the selected position with the booked schedule.
                            scheduleAdapter.updateBooking(bookedSchedule, position);
                            return;
                        }
                        return;
                    }
                    ScheduleAdapter scheduleAdapter = timetableBookingFragment.adapter;
                    if (scheduleAdapter != null) {
                        Schedule updatedSchedule = bookingResult.getSchedule();
                        // A successful result is expected to carry a schedule; a null one throws
                        // here.
                        Objects.requireNonNull(updatedSchedule);
                        scheduleAdapter.updateBooking(updatedSchedule, timetableBookingFragment.selectedPosition);
                        return;
                    }
                    return;
                } else if (bookingResult.getMessage() != null) {
                    Context context = timetableBookingFragment.getContext();
                    Integer message = bookingResult.getMessage();
                    Toast.makeText(context, message.intValue(), 1).show();
                    return;
                } else if (bookingResult.getBookingException() != null) {
                    BookingException bookingException = bookingResult.getBookingException();
                    if (bookingException != null) {
                        errorCode = bookingException.getCode();
                        outcome = errorCode;
                    }
                    // outcome mirrors errorCode, so a null code skips both checks and falls
                    // through to the toast.
                    if (outcome == null || errorCode.intValue() != 7033) {
                        IntRange errorCodeRange = new IntRange(1120, 1131);
                        if (outcome != null && errorCodeRange.contains(errorCode.intValue())) {
                            timetableBookingFragment.showBookingError(bookingResult.getBookingException());
                            return;
                        }
                        Context context = timetableBookingFragment.getContext();
                        BookingException currentException = bookingResult.getBookingException();
                        if (currentException != null) {
                            String exceptionMessage = currentException.getMsg();
                            if (exceptionMessage != null) {
                                // Without an exception message, the toast shows the errorText set
                                // at the top of onChanged.
                                errorText = exceptionMessage;
                            }
                        }
                        Toast.makeText(context, errorText, 1).show();
                        return;
                    }
                    timetableBookingFragment.showBookingError(bookingResult.getBookingException());
                    return;
                } else {
                    // No result, no message and no exception: handled as a SignalR timeout. It is
                    // recorded as Crashlytics keys with the center and user ids plus an analytics
                    // event, then shown as a retry screen.
                    String centerId = timetableBookingFragment.getViewModel().getCentersRepository().getSelectedCenterId();
                    int userId = timetableBookingFragment.getViewModel().getLoginRepository().getUserId();
                    FirebaseCrashlytics.getInstance().setCustomKey("signalr_timeout", Boolean.toString(true));
                    FirebaseCrashlytics.getInstance().setCustomKey("idcenter", centerId);
                    FirebaseCrashlytics.getInstance().setCustomKey("iduser", Integer.toString(userId));
                    FirebaseAnalytics.getInstance(timetableBookingFragment.requireContext()).logEvent("Evnt_SignalR_TimeOut", null);
                    ResultData resultData = new ResultData();
                    resultData.setTitle(timetableBookingFragment.getString(R.string.txt_ops));
                    resultData.setSubtitle(timetableBookingFragment.getString(R.string.txt_something_didnt_go_well));
                    resultData.setType(TypeResultScreen.DOUBLE_TEXT);
                    resultData.setText1(timetableBookingFragment.getString(R.string.txt_booking_error));
                    resultData.setText2(timetableBookingFragment.getString(R.string.msg_remember_connection_status));
                    resultData.setTextButton1(timetableBookingFragment.getString(R.string.btn_txt_try_again));
                    resultData.setLevel(LevelResultScreen.ERROR);
                    // Only the first button is configured, and its listener is a
                    // ReservationDialogDismissListener bound to this fragment.
                    resultData.setListener1(new ReservationDialogDismissListener(timetableBookingFragment));
                    ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                    resultScreenFragment.setResultData(resultData);
                    resultScreenFragment.show(timetableBookingFragment.getParentFragmentManager(), "");
                    return;
                }
            }
            case 3: {
                TimetableBookingFragment timetableBookingFragment = this.fragment;
                UpdateFavoriteActivity updateFavoriteActivity = (UpdateFavoriteActivity) obj;
                // Case 3: a failed favourite update is shown as a toast, but the list is still
                // refreshed below.
                if (!updateFavoriteActivity.getResult()) {
                    Toast.makeText(timetableBookingFragment.getContext(), R.string.txt_not_process_favorite, 1).show();
                }
                ScheduleAdapter scheduleAdapter = timetableBookingFragment.adapter;
                if (scheduleAdapter != null) {
                    // Favourite changes refresh without the expand animation that seating updates
                    // use.
                    scheduleAdapter.animateExpand = false;
                    Iterator<Object> iterator = scheduleAdapter.items.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        // Every Schedule with the same activity id is updated, so one activity can
                        // change several rows.
                        if ((next instanceof Schedule) && ((Schedule) next).getActivity().getId() == updateFavoriteActivity.getIdActivity()) {
                            Schedule schedule = (Schedule) next;
                            // Favourite becomes result when adding and !result when removing: add
                            // succeeded gives true, add failed gives false, remove succeeded gives
                            // false, remove failed gives true.
                            schedule.setFavorite(updateFavoriteActivity.isAddFavorite() ? updateFavoriteActivity.getResult() : !updateFavoriteActivity.getResult());
                        }
                    }
                    scheduleAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 4: {
                TimetableBookingFragment timetableBookingFragment = this.fragment;
                Integer resource = (Integer) obj;
                LoadingMessageDialogFragment.MessageDialogCallback messageDialogCallback = timetableBookingFragment.pendingCancel;
                if (messageDialogCallback != null) {
                    // Case 4: the emitted string resource is resolved and passed to the pending
                    // loading callback. Without a callback, the message is dropped.
                    messageDialogCallback.onMessage(timetableBookingFragment.getString(resource.intValue()));
                    return;
                }
                return;
            }
            case 5: {
                TimetableBookingFragment timetableBookingFragment = this.fragment;
                ValidateAccessInfo validateAccessInfo = (ValidateAccessInfo) obj;
                // Case 5: an access link is opened according to its form. outcome is set only when
                // both a url and a context exist; otherwise the code-based handling below runs.
                String url = validateAccessInfo.getUrl();
                if (url != null) {
                    Context context = timetableBookingFragment.getContext();
                    if (context != null) {
                        // Live stream links open in the in-app web view, passed under the
                        // URL_CUSTOM key.
                        if (StringsKt.contains(url, "embed/live_stream?channel=", false)) {
                            NavController navController = timetableBookingFragment.navController;
                            if (navController == null) {
                                throw new IllegalStateException("lateinit property navController has not been initialized");
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("URL_CUSTOM", url);
                            NavBackStackEntry currentBackStackEntry = navController.getCurrentBackStackEntry();
                            // Navigates only while the current destination is the timetable
                            // screen. If this stream emits while any other destination is showing,
                            // navigation is skipped.
                            if (currentBackStackEntry != null && R.id.mainTimetableBooking == currentBackStackEntry.getDestination().getId()) {
                                navController.navigate(R.id.nav_to_webview, bundle, null);
                            }
                        } else if (StringsKt.contains(url, "https://zoom.us", false) || StringsKt.contains(url, "https://us02web.zoom.us", false)) {
                            Activity requireActivity = timetableBookingFragment.requireActivity();
                            // Only the text before the first space is parsed, so a link followed
                            // by a space and extra words opens just the link.
                            Uri parse = Uri.parse((String) StringsKt.split(url, new String[]{" "}, false, 0).get(0));
                            requireActivity.startActivity(new Intent("android.intent.action.VIEW", parse));
                        } else {
                            // Open the link as a Custom Tab tinted with the corporate color.
                            try {
                                Intent intent = new Intent("android.intent.action.VIEW");
                                Bundle bundle = new Bundle();
                                // A null session binder extra is how the Custom Tabs protocol
                                // marks a plain VIEW intent as a Custom Tabs request.
                                bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                                intent.putExtras(bundle);
                                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(context, R.color.corporate_color));
                                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                                intent.setData(Uri.parse(url));
                                context.startActivity(intent, null);
                            } catch (Exception e) {
                                Toast.makeText(context, context.getString(R.string.txt_url_browser_not_found), 1).show();
                            }
                        }
                        outcome = Unit.INSTANCE;
                    }
                }
                if (outcome == null) {
                    // Reached without a url or a context: code 400 shows the error message as a
                    // toast, 7033 opens the fee and credits dialog with a payment navigator, and
                    // any other code shows nothing.
                    int code = validateAccessInfo.getCode();
                    if (code != 400) {
                        if (code == 7033) {
                            String title = timetableBookingFragment.getString(R.string.txt_attention);
                            String message = timetableBookingFragment.getString(R.string.txt_confirm_buy_credits_to_reserve);
                            PaymentWebViewNavigator paymentWebViewNavigator = new PaymentWebViewNavigator(timetableBookingFragment);
                            FeeAndCreditsDialogData feeAndCreditsDialogData = new FeeAndCreditsDialogData(title, message, 7033, null, null, paymentWebViewNavigator);
                            FeeCreditsTwoButtonDialogFragment feeCreditsTwoButtonDialogFragment = new FeeCreditsTwoButtonDialogFragment();
                            feeCreditsTwoButtonDialogFragment.setData(feeAndCreditsDialogData);
                            feeCreditsTwoButtonDialogFragment.show(timetableBookingFragment.getParentFragmentManager(), "");
                        }
                    } else {
                        Context context = timetableBookingFragment.getContext();
                        String errorMessage = validateAccessInfo.getErrorMessage();
                        if (errorMessage == null) {
                            // Fallback text when no error message was supplied.
                            errorMessage = timetableBookingFragment.getString(R.string.txt_not_process_favorite);
                        }
                        Toast.makeText(context, errorMessage, 1).show();
                    }
                }
                // The pending loading callback is accepted on every path of case 5, after any
                // navigation, intent or dialog.
                LoadingMessageDialogFragment.MessageDialogCallback messageDialogCallback = timetableBookingFragment.pendingCancel;
                if (messageDialogCallback != null) {
                    messageDialogCallback.onAccept();
                    return;
                }
                return;
            }
            case 6: {
                TimetableBookingFragment timetableBookingFragment = this.fragment;
                Pair pair = (Pair) obj;
                // Case 6: the first value says whether the step succeeded, and the second is an
                // optional error message.
                boolean success = ((Boolean) pair.getFirst()).booleanValue();
                String errorMessage = (String) pair.getSecond();
                if (success) {
                    // On success, the booking list is requested again for the view model's current
                    // date, with null as the second argument.
                    timetableBookingFragment.getViewModel().requestBookingDataList(timetableBookingFragment.getViewModel().getDate(), null);
                    return;
                }
                ((FrameLayout) timetableBookingFragment.findViewCached(R.id.frame_loading)).setVisibility(View.GONE);
                // A null or empty message shows the generic retry screen, which has no button
                // listener here. Any other message is shown as a short toast.
                if (errorMessage == null || errorMessage.isEmpty()) {
                    ResultData resultData = new ResultData();
                    resultData.setTitle(timetableBookingFragment.getString(R.string.txt_ops));
                    resultData.setSubtitle(timetableBookingFragment.getString(R.string.txt_something_didnt_go_well));
                    resultData.setType(TypeResultScreen.DOUBLE_TEXT);
                    resultData.setText1(timetableBookingFragment.getString(R.string.txt_booking_error));
                    resultData.setText2(timetableBookingFragment.getString(R.string.msg_remember_connection_status));
                    resultData.setTextButton1(timetableBookingFragment.getString(R.string.btn_txt_try_again));
                    resultData.setLevel(LevelResultScreen.ERROR);
                    ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                    resultScreenFragment.setResultData(resultData);
                    resultScreenFragment.show(timetableBookingFragment.getParentFragmentManager(), "");
                    return;
                }
                Toast.makeText(timetableBookingFragment.requireContext(), errorMessage, 0).show();
                return;
            }
            default: {
                // Default case: adds the booking to the device calendar through an INSERT intent
                // on the Events content URI.
                Fragment hostFragment = this.fragment;
                SendCalendarData sendCalendarData = (SendCalendarData) obj;
                try {
                    Calendar begin = Calendar.getInstance();
                    // Calendar months are 0-based and the data's months are shifted down by one,
                    // so month 3 becomes index 2 (March).
                    begin.set(sendCalendarData.getYear(), sendCalendarData.getMonth() - 1, sendCalendarData.getDay(), sendCalendarData.getHourInit(), sendCalendarData.getMinuteInit());
                    Calendar end = Calendar.getInstance();
                    end.set(sendCalendarData.getYear(), sendCalendarData.getMonth() - 1, sendCalendarData.getDay(), sendCalendarData.getHourEnd(), sendCalendarData.getMinuteEnd());
                    // Begin and end share the same date and differ only in hour and minute; both
                    // are passed as epoch milliseconds.
                    Intent intent = new Intent("android.intent.action.INSERT").setData(CalendarContract.Events.CONTENT_URI).putExtra("beginTime", begin.getTimeInMillis()).putExtra("endTime", end.getTimeInMillis());
                    // The event title is upper-cased using the default locale.
                    String title = sendCalendarData.getTitle().toUpperCase();
                    Intent calendarIntent = intent.putExtra("title", title).putExtra("availability", 0);
                    hostFragment.startActivity(calendarIntent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * One instance per observed stream; kind fixes which branch of onChanged handles its values.
     */
    public TimetableResultObserver(TimetableBookingFragment timetableBookingFragment, int kind) {
        this.kind = kind;
        this.fragment = timetableBookingFragment;
    }
}
