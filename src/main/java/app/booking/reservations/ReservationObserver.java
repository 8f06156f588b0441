/*
 * Reacts to the LiveData emissions of the my-reservations screen. One class serves six streams:
 * the kind passed at construction picks the branch, and onChanged casts the raw value to the type
 * that stream carries. Each branch writes straight into the owning MyReservationsFragment's fields
 * and views. Kind 0 builds reservationsAdapter, and kinds 2 and 4 later read and change it in
 * place, so those streams rely on the list having been shown first. The booking and
 * access-validation branches both close the fragment's loadingDialog when they finish, whatever
 * the outcome.
 */
package app.booking.reservations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.booking.BookingResult;
import com.zalnerix.common.entities.api.booking.Schedule;
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity;
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo;

import java.util.ArrayList;
import java.util.Iterator;

import app.adapters.multi.ConfirmationDialog;
import app.adapters.multi.DialogConfirmationData;
import app.adapters.multi.LoadingMessageDialogFragment;
import app.booking.detail.ReservationDateAdapter;
import androidx.navigation.NavDestination;
import androidx.navigation.NavController;
import booking.signalr.BookingException;
import androidx.core.content.ContextCompat;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * Implemented as a raw Observer, so a value of the wrong type for the chosen kind fails with
 * ClassCastException at the cast, not at compile time.
 */
public final class ReservationObserver implements Observer {
    // 0: reservations list, 1: booking result, 2: places, 3: loading message, 4: favorite, otherwise: access validation
    public final int kind;
    /**
     * Owner of every field the branches read and change (adapter, selected position and schedule,
     * loading dialog, navController); the observer keeps no state of its own besides kind.
     */
    public final MyReservationsFragment fragment;

    /**
     * Views fetched through findChildViewById are cast and used without null checks, so emissions
     * are expected only while the fragment's view exists.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                MyReservationsFragment myReservationsFragment = this.fragment;
                ArrayList<Pair<String, ArrayList<Schedule>>> arrayList = (ArrayList<Pair<String, ArrayList<Schedule>>>) obj;
                int i = MyReservationsFragment.DEFAULT_POSITION;
                // A null list and an empty one are treated alike: the spinner hides and the
                // empty-state message appears instead of the list.
                boolean emptyReservations = arrayList == null || arrayList.isEmpty();
                if (!emptyReservations) {
                    // A new adapter replaces any earlier one on each emission. It is stored on the
                    // fragment because the places and favorite branches later change its
                    // reservationGroups.
                    myReservationsFragment.reservationsAdapter = new ReservationDateAdapter(arrayList, myReservationsFragment);
                    RecyclerView recyclerView = (RecyclerView) myReservationsFragment.findChildViewById(R.id.rv_my_reservations);
                    ReservationDateAdapter reservationDateAdapter = myReservationsFragment.reservationsAdapter;
                    recyclerView.setAdapter(reservationDateAdapter);
                    ((ProgressBar) myReservationsFragment.findChildViewById(R.id.progressBar_loading)).setVisibility(View.GONE);
                    RecyclerView recyclerView2 = (RecyclerView) myReservationsFragment.findChildViewById(R.id.rv_my_reservations);
                    recyclerView2.startAnimation(AnimationUtils.loadAnimation(recyclerView2.getContext(), R.anim.anim_fade_in));
                    recyclerView2.setVisibility(View.VISIBLE);
                } else {
                    ((ProgressBar) myReservationsFragment.findChildViewById(R.id.progressBar_loading)).setVisibility(View.GONE);
                    ((TextView) myReservationsFragment.findChildViewById(R.id.tv_notify_message)).setVisibility(View.VISIBLE);
                }
                break;

            case 1:
                MyReservationsFragment myReservationsFragment1 = this.fragment;
                BookingResult bookingResult = (BookingResult) obj;
                int i1 = MyReservationsFragment.DEFAULT_POSITION;
                // Assumes a non-null result. On success the list is reloaded so the changed
                // booking shows. On failure the message of the attached BookingException is
                // preferred, falling back to a generic string when either the exception or its
                // message is null.
                if (bookingResult.getResult()) {
                    myReservationsFragment1.loadReservations();
                } else {
                    BookingException bookingException = bookingResult.getBookingException();
                    String msg = bookingException != null ? bookingException.getMsg() : null;
                    if (msg == null) {
                        msg = myReservationsFragment1.getString(R.string.txt_not_process_booking_now);
                    }
                    // The literal 1 is Toast.LENGTH_LONG, here and in the other toasts.
                    Toast.makeText(myReservationsFragment1.getContext(), msg, 1).show();
                }
                // Runs on both success and failure, so the loading dialog is released after every
                // booking attempt.
                LoadingMessageDialogFragment.MessageDialogCallback onLoadingDismiss1 = myReservationsFragment1.loadingDialog;
                if (onLoadingDismiss1 != null) {
                    onLoadingDismiss1.onAccept();
                }
                break;

            case 2:
                MyReservationsFragment myReservationsFragment2 = this.fragment;
                ArrayList listPlaceBooking = (ArrayList) obj;
                int i2 = MyReservationsFragment.DEFAULT_POSITION;
                ReservationDateAdapter reservationDateAdapter1 = myReservationsFragment2.reservationsAdapter;
                // Only the date group the user last touched is refreshed. selectedPosition indexes
                // reservationGroups and selectedSchedule picks the schedule inside it; both are
                // read from the fragment, and selectedSchedule is used without a null check.
                int position = myReservationsFragment2.selectedPosition;
                ProgressBar pbSync = myReservationsFragment2.loadingProgressBar;
                Schedule scheduleSelected = myReservationsFragment2.selectedSchedule;
                reservationDateAdapter1.setAnimateEntry(true);
                // A stale position, for example 3 after the list shrank to 2 groups, skips the
                // update but still hides the sync spinner below.
                if (position < reservationDateAdapter1.getItemCount()) {
                    Pair<String, ArrayList<Schedule>> pair = reservationDateAdapter1.reservationGroups.get(position);
                    for (Schedule schedule : pair.getSecond()) {
                        if (schedule.getId() == scheduleSelected.getId()) {
                            // Each matching schedule gets its own new list holding the emitted
                            // elements, so later adds or removals on the emitted list do not reach
                            // the adapter's data.
                            ArrayList listPlaceBooking2 = new ArrayList<>();
                            listPlaceBooking2.addAll(listPlaceBooking);
                            schedule.setPlaces(listPlaceBooking2);
                        }
                    }
                    // Rebinds only the row at position (a range of one item, no payload) instead
                    // of redrawing the whole list.
                    reservationDateAdapter1.notifyItemRangeChanged(position, 1, null);
                }
                // INVISIBLE keeps the spinner's space in the layout, unlike GONE.
                pbSync.setVisibility(View.INVISIBLE);
                break;

            case 3:
                MyReservationsFragment myReservationsFragment3 = this.fragment;
                Integer resource = (Integer) obj;
                int i3 = MyReservationsFragment.DEFAULT_POSITION;
                // Replaces the loading dialog's text with the string whose resource id the
                // emission carries; with no dialog open the value is ignored.
                LoadingMessageDialogFragment.MessageDialogCallback onLoadingDismiss2 = myReservationsFragment3.loadingDialog;
                if (onLoadingDismiss2 != null) {
                    String message = myReservationsFragment3.getString(resource.intValue());
                    onLoadingDismiss2.onMessage(message);
                }
                break;

            case 4:
                MyReservationsFragment myReservationsFragment4 = this.fragment;
                UpdateFavoriteActivity response = (UpdateFavoriteActivity) obj;
                int i4 = MyReservationsFragment.DEFAULT_POSITION;
                // A failed request only warns; the loop below still runs so the favorite flags
                // match the reported result.
                if (!response.getResult()) {
                    Toast.makeText(myReservationsFragment4.getContext(), R.string.txt_not_process_favorite, 1).show();
                }
                ReservationDateAdapter reservationDateAdapter2 = myReservationsFragment4.reservationsAdapter;
                Iterator<Pair<String, ArrayList<Schedule>>> it = reservationDateAdapter2.reservationGroups.iterator();
                while (it.hasNext()) {
                    for (Schedule schedule2 : it.next().getSecond()) {
                        if (schedule2.getActivity().getId() == response.getIdActivity()) {
                            // On an add the flag becomes the result, on a removal its negation. A
                            // successful add gives true and a successful removal false, while a
                            // failed removal gives true and keeps the activity marked. Schedules
                            // of that activity across all dates change, hence the full
                            // notifyDataSetChanged.
                            schedule2.setFavorite(response.isAddFavorite() ? response.getResult() : !response.getResult());
                        }
                    }
                }
                reservationDateAdapter2.notifyDataSetChanged();
                break;

            default:
                MyReservationsFragment myReservationsFragment5 = this.fragment;
                ValidateAccessInfo timetableValidateInfo = (ValidateAccessInfo) obj;
                int i5 = MyReservationsFragment.DEFAULT_POSITION;
                // urlHandled stays null unless a URL was present and the fragment had a context.
                // Only then are the code checks below skipped.
                Unit urlHandled = null;
                String urlComplete = timetableValidateInfo.getUrl();
                if (urlComplete != null) {
                    Context context = myReservationsFragment5.getContext();
                    if (context != null) {
                        // Live-stream embeds open in the in-app web view, and only while the
                        // current destination is the timetable booking screen. Elsewhere nothing
                        // opens, but the URL still counts as handled, so no error is shown.
                        if (StringsKt.contains(urlComplete, "embed/live_stream?channel=", false)) {
                            NavController navController = myReservationsFragment5.navController;
                            Bundle bundle = new Bundle();
                            bundle.putString("URL_CUSTOM", urlComplete);
                            NavDestination destination = navController.getCurrentDestination();
                            boolean booking = destination != null && R.id.mainTimetableBooking == destination.getId();
                            if (booking) {
                                navController.navigate(R.id.nav_to_webview, bundle, null);
                            }
                        } else if (StringsKt.contains(urlComplete, "https://zoom.us", false) || StringsKt.contains(urlComplete, "https://us02web.zoom.us", false)) {
                            Activity activity = myReservationsFragment5.requireActivity();
                            // Only the first space-separated token is parsed, so any text after
                            // the first space, such as a note following the link, is dropped.
                            String parse = (String) StringsKt.split(urlComplete, new String[]{" "}, false, 0).get(0);
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(parse)));
                        } else {
                            // Opens the link as a Custom Tab when a browser supports it
                            try {
                                Intent intent = new Intent("android.intent.action.VIEW");
                                Bundle bundle2 = new Bundle();
                                // A session extra with a null binder still marks the intent as a
                                // Custom Tabs request. The toolbar colour comes from the corporate
                                // colour resource.
                                bundle2.putBinder("android.support.customtabs.extra.SESSION", null);
                                intent.putExtras(bundle2);
                                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(context, R.color.corporate_color));
                                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                                intent.setData(Uri.parse(urlComplete));
                                context.startActivity(intent, null);
                            } catch (Exception unused) {
                                Toast.makeText(context, context.getString(R.string.txt_url_browser_not_found), 1).show();
                            }
                        }
                        urlHandled = Unit.INSTANCE;
                    }
                }
                if (urlHandled == null) {
                    int code = timetableValidateInfo.getCode();
                    // Code 400 shows the server's error message, or a generic fallback string when
                    // it is absent.
                    if (code == 400) {
                        Context context2 = myReservationsFragment5.getContext();
                        String errorMessage = timetableValidateInfo.getErrorMessage();
                        if (errorMessage == null) {
                            errorMessage = myReservationsFragment5.getString(R.string.txt_not_process_favorite);
                        }
                        Toast.makeText(context2, errorMessage, 1).show();
                    } else if (code == 7033) {
                        String title = myReservationsFragment5.getString(R.string.txt_before_continue);
                        String confirmMessage = myReservationsFragment5.getString(R.string.txt_confirm_buy_credits_to_reserve);
                        NavigateToCreditsListener navigateToCreditsListener = new NavigateToCreditsListener(myReservationsFragment5);
                        DialogConfirmationData dialogConfirmationData = new DialogConfirmationData(title, confirmMessage, null, null, navigateToCreditsListener);
                        ConfirmationDialog confirmationDialog = new ConfirmationDialog();
                        confirmationDialog.setData(dialogConfirmationData);
                        confirmationDialog.show(myReservationsFragment5.getChildFragmentManager(), "");
                    }
                }
                // The loading dialog is closed after every validation result, whether a URL was
                // opened, a message shown or nothing done.
                LoadingMessageDialogFragment.MessageDialogCallback onLoadingDismiss3 = myReservationsFragment5.loadingDialog;
                if (onLoadingDismiss3 != null) {
                    onLoadingDismiss3.onAccept();
                }
                break;
        }
    }

    /**
     * kind picks the onChanged branch and must match the type of the LiveData this instance
     * observes.
     */
    public ReservationObserver(MyReservationsFragment myReservationsFragment, int i) {
        this.kind = i;
        this.fragment = myReservationsFragment;
    }
}
