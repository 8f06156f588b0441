/*
 * Acts as both a LiveData observer and a pull-to-refresh listener for ExternalActivityFragment,
 * and the type field decides what an observed value means. For type 1, the value is a schedule
 * task used to fill the fragment's views: title, role, image, credits, date, time range, room,
 * staff and a single description tab, after which the content fades in. For any other type, the
 * value is a Boolean: true closes the host activity and false shows a generic error. A refresh
 * asks the fragment to load its data again, whatever the type.
 */
package app.externalactivity;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask;
import com.zalnerix.common.entities.api.onboarding.Role;
import com.zalnerix.common.utils.DateUtils;
import com.zalnerix.zenvitro.ui.fragment.ExternalActivityFragment;

import app.ui.description.TabDescriptionFragment;

import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ExternalActivityCallback implements SwipeRefreshLayout.OnRefreshListener, Observer<Object> {
    public final ExternalActivityFragment fragment;
    public final int type;

    /**
     * type is fixed at construction: 1 selects the schedule-task handler in onChanged, and every
     * other value selects the Boolean handler.
     */
    public ExternalActivityCallback(ExternalActivityFragment externalActivityFragment, int type) {
        this.type = type;
        this.fragment = externalActivityFragment;
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.type) {
            case 1: {
                ExternalActivityFragment fragment = this.fragment;
                final GetSheduleTask getSheduleTask = (GetSheduleTask) obj;
                ((FrameLayout) fragment.findCachedViewById(R.id.frame_loading)).setVisibility(View.GONE);
                // unit stays null only when no task was delivered. It is set again at the end of
                // the block, so the final check shows the error toast for a null task alone, even
                // when the credits step left it null.
                Unit unit = null;
                if (getSheduleTask != null) {
                    final Role role = getSheduleTask.getRole();
                    Unit roleUnit;
                    // A null role hides the type label rather than showing it without a role name.
                    if (role == null) {
                        roleUnit = null;
                    } else {
                        ((TextView) fragment.findCachedViewById(R.id.txt_external_activity_type)).setText(role.getName());
                        roleUnit = Unit.INSTANCE;
                    }
                    if (roleUnit == null) {
                        ((TextView) fragment.findCachedViewById(R.id.txt_external_activity_type)).setVisibility(View.GONE);
                    }
                    ((TextView) fragment.findCachedViewById(R.id.tv_external_activity_title)).setText(getSheduleTask.getTask().getName());
                    // The photo comes from the booking action in the navigation arguments, not
                    // from the task, and Glide loads it with every disk cache strategy enabled.
                    String urlPhoto = fragment.getArgs().getBookingAction().getUrlPhoto();
                    AppCompatImageView appCompatImageView = (AppCompatImageView) fragment.findCachedViewById(R.id.image_external_activity);
                    ((RequestBuilder) Glide.with(appCompatImageView).load(urlPhoto).thumbnail(Glide.with(appCompatImageView).load((String) null)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(appCompatImageView);
                    // Credits show as the count followed by the lowercased label, so an amount of
                    // 3 with label text "Credits" gives "3 credits". With no amount, the whole
                    // credits row is hidden.
                    final Number amountCredits = getSheduleTask.getAmountCredits();
                    if (amountCredits == null) {
                        unit = null;
                    } else {
                        int intValue = amountCredits.intValue();
                        TextView textView = (TextView) fragment.findCachedViewById(R.id.tv_external_activity_credits);
                        textView.setText(String.format("%d %s", intValue, fragment.getString(R.string.txt_credits_label).toLowerCase()));
                        unit = Unit.INSTANCE;
                    }
                    if (unit == null) {
                        ((LinearLayout) fragment.findCachedViewById(R.id.layout_credits)).setVisibility(View.GONE);
                    }
                    TextView textView2 = (TextView) fragment.findCachedViewById(R.id.tv_external_activity_row_1);
                    DateUtils dateUtils = DateUtils.INSTANCE;
                    // The date-time string is turned from year-month-day with a time part into
                    // day-month-year only.
                    textView2.setText(dateUtils.convertDateFormat(getSheduleTask.getDateTime(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MM-yyyy"));
                    final TextView textView3 = (TextView) fragment.findCachedViewById(R.id.tv_external_activity_row_2);
                    String timeRange;
                    // The end time is the start time parsed as HH:mm plus the booking duration in
                    // minutes: a 09:30 start with 45 minutes gives "09:30 - 10:15". Since only
                    // hours and minutes are kept, 23:30 plus 45 minutes shows as 00:15.
                    try {
                        String startTime = dateUtils.formatTime(getSheduleTask.getDateTime(), "%s:%s", fragment.getViewModel().getTimeZone().getZoneIana());
                        int duration = fragment.getArgs().getBookingAction().getDuration();
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(timeFormat.parse(startTime));
                        calendar.add(Calendar.MINUTE, duration);
                        String endTime = timeFormat.format(calendar.getTime());
                        timeRange = String.format("%s - %s", Arrays.copyOf(new Object[]{startTime, endTime}, 2));
                    } catch (Exception unused) {
                        timeRange = DateUtils.INSTANCE.formatTime(getSheduleTask.getDateTime(), "%s:%s", fragment.getViewModel().getTimeZone().getZoneIana());
                    }
                    textView3.setText(timeRange);
                    final TextView textView4 = (TextView) fragment.findCachedViewById(R.id.tv_external_activity_row_3);
                    // Only the first room is shown; an empty room list shows "--".
                    textView4.setText(!(getSheduleTask.getRooms().isEmpty()) ? getSheduleTask.getRooms().get(0).getRoom() : "--");
                    final TextView textView5 = (TextView) fragment.findCachedViewById(R.id.tv_external_activity_row_4);
                    textView5.setText(String.format("%s %s", getSheduleTask.getStaff().getName(), getSheduleTask.getStaff().getLastName()));
                    // Exactly one tab page is built. It holds the task description or, when that
                    // is null, a fixed "no description" string.
                    Fragment[] fragmentArr = new Fragment[1];
                    String description = getSheduleTask.getTask().getDescription();
                    if (description == null) {
                        description = fragment.getString(R.string.txt_not_description_service);
                    }
                    TabDescriptionFragment tabDescriptionFragment = new TabDescriptionFragment();
                    tabDescriptionFragment.description = description;
                    fragmentArr[0] = tabDescriptionFragment;
                    final ArrayList<Fragment> fragments = new ArrayList<>(Arrays.asList(fragmentArr));
                    TabLayout tabLayout = (TabLayout) fragment.findCachedViewById(R.id.tab_layout_tabs_fragment);
                    // The tab listener gets the same page list, and the page at position 0 is
                    // placed in the container right away so content is visible before any tab
                    // change.
                    FragmentTabListener tabListener = new FragmentTabListener(fragment, fragments);
                    tabLayout.addOnTabSelectedListener(tabListener);
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.fragments_external_activity, fragments.get(0)).commit();
                    final LinearLayout linearLayout = (LinearLayout) fragment.findCachedViewById(R.id.layout_content);
                    // The content layout is animated in and made visible only after every view
                    // above has been filled.
                    linearLayout.startAnimation(AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_in));
                    linearLayout.setVisibility(View.VISIBLE);
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, 0).show();
                    return;
                }
                return;
            }
            default: {
                ExternalActivityFragment fragment = this.fragment;
                // For any type other than 1, the observed value is a Boolean. true finishes the
                // host activity when the fragment still has one; false shows the generic error.
                Boolean bool = (Boolean) obj;
                if (bool.booleanValue()) {
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                        return;
                    }
                    return;
                }
                Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, 0).show();
                return;
            }
        }
    }

    @Override
    public void onRefresh() {
        ExternalActivityFragment fragment = this.fragment;
        fragment.loadData();
    }
}
