/*
 * Reacts to UI events for the center home screen, and each instance does one job chosen by kind.
 * Kind 0 opens an external app with a deep link, and falls back to its store page. Kind 1 shows a
 * message as a toast. Kind 2 rebuilds the highlighted option rows and the option grid. Kind 3
 * routes to the diet screen or shows an info dialog. Kind 4 rebuilds the contact rows. Any other
 * kind reveals the content with a fade and may schedule a scroll. Every instance also forwards
 * pull-to-refresh to the fragment, whatever its kind.
 */
package app.clicks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.center.ui.MainCenterFragment;
import com.zalnerix.common.component.GridViewDynamic;
import com.zalnerix.common.entities.api.AutoLoginDataSettings;
import com.zalnerix.common.entities.api.CenterContactData;
import com.zalnerix.common.entities.api.ExternalApp;
import com.zalnerix.common.entities.api.IconMenu;
import com.zalnerix.common.entities.api.ListExternalApps;
import com.zalnerix.common.entities.api.MenuOption;
import com.zalnerix.common.entities.api.OptionsMenu;
import com.zalnerix.common.entities.api.OptionsMenuKt;
import com.zalnerix.common.entities.api.TypeContact;
import com.zalnerix.common.entities.api.diet.DietViewData;
import com.zalnerix.common.entities.uimodel.diary.DietTodayData;

import adapters.GridCenterAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.dispatch3.CallbackRunner;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import app.prefs.CenterLocalPreferences;
import app.prefs.SettingsPreferences;
import app.repository2.SettingsRepository;
import app.ui.util.ViewUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;

/**
 * onChanged works as an androidx lifecycle observer whose behaviour depends on kind, while
 * onRefresh ignores kind.
 */
public final class MainCenterCallback implements Observer, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Selects the branch of onChanged. Values 0 to 4 have their own branch, and any other value
     * takes the last branch.
     */
    public final int kind;
    /**
     * The screen whose cached views, view models, navigation and dialogs every branch uses.
     */
    public final MainCenterFragment fragment;

    /**
     * Both fields are final, so an instance keeps one kind for its whole life.
     */
    public MainCenterCallback(MainCenterFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Asks the fragment to reload. Each kind that receives data later stops the spinner: kind 2
     * and kind 4 call setRefreshing(false).
     */
    @Override
    public final void onRefresh() {
        MainCenterFragment fragment = this.fragment;
        fragment.refreshData();
    }

    /**
     * The observed value is cast to the type its branch expects, so a value of another type throws
     * ClassCastException. For example, kind 2 given a String fails at the OptionsMenu cast, before
     * it touches any view.
     */
    @Override
    public final void onChanged(Object p) {
        Intent intent;

        int kind = this.kind;

        switch (kind) {
            case 0:
                final MainCenterFragment fragment0 = this.fragment;
                final ExternalApp app = (ExternalApp) p;

                if (app != null) {
                    try {
                        // The token and key are added to the URI text as they are, with no
                        // encoding. A null getter adds the text "null".
                        String str = "fitapp://parameters?authentication_token=" + app.getToken() + "&api_key=" + app.getApiKey();
                        boolean launched = false;
                        // The launch only counts when the activity, the package manager and a
                        // launch intent for the package all exist. A missing one leaves launched
                        // false.
                        Activity activity = fragment0.getActivity();
                        if (activity != null) {
                            PackageManager packageManager = activity.getPackageManager();
                            if (packageManager != null) {
                                // Returns null when the package is not installed or has no
                                // launchable activity, and the store fallback then runs.
                                Intent launchIntent = packageManager.getLaunchIntentForPackage(app.getPackageAndroid());
                                if (launchIntent != null) {
                                    launchIntent.addCategory("android.intent.category.LAUNCHER");
                                    launchIntent.setData(Uri.parse(str));
                                    // Two fixed launch flags are added before the app is started.
                                    launchIntent.addFlags(32768);
                                    launchIntent.addFlags(268435456);
                                    fragment0.startActivity(launchIntent);
                                    launched = true;
                                }
                            }
                        }
                        // Not installed or not launchable: fall back to the store listing
                        if (!launched) {
                            // The throw sends this case into the same catch that handles a failed
                            // startActivity, so both end at the store.
                            throw new Exception();
                        }
                    } catch (Exception e) {
                        // The market URI is tried first. If no activity can handle it, the web
                        // store page opens instead. An exception from that second start is not
                        // caught here.
                        try {
                            intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + app.getPackageAndroid()));
                            fragment0.startActivity(intent);
                        } catch (ActivityNotFoundException e2) {
                            intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageAndroid()));
                            fragment0.startActivity(intent);
                        }
                    }
                } else {
                    // A null app means there is nothing to launch, so only a generic error toast
                    // is shown.
                    Toast.makeText(fragment0.requireContext(), R.string.txt_generic_error_message, 0).show();
                }
                return;

            case 1:
                MainCenterFragment fragment1 = this.fragment;
                // The text is shown as it arrives, and no resource lookup is done.
                String str = (String) p;
                Toast.makeText(fragment1.requireContext(), str, 0).show();
                return;

            case 2:
                MainCenterFragment fragment2 = this.fragment;
                // The spinner stops before the null check, so a null menu still ends the refresh
                // and leaves the views as they were.
                OptionsMenu menu = (OptionsMenu) p;
                ((SwipeRefreshLayout) fragment2.findCachedView(R.id.swipe_main_center)).setRefreshing(false);
                if (menu != null) {
                    // A single try covers the whole rebuild, so one bad option stops all later
                    // rows and the grid.
                    try {
                        ((TextView) fragment2.findCachedView(R.id.tv_name_gym_main_center)).setText(ViewUtils.fromHtml2(fragment2.getCenterViewModel().getCenterSelectedRepository().getSelectedCenterName()));
                        ((LinearLayout) fragment2.findCachedView(R.id.items_option_main_center)).removeAllViews();
                        // Both option lists go through the fragment's filter, with the menu's
                        // array options, before the loops below read them.
                        fragment2.filterMenuOptions(menu.getHighlightMenuOptions(), menu.getArrayOptions());
                        fragment2.filterMenuOptions(menu.getSecondaryMenuOptions(), menu.getArrayOptions());

                        // i counts the rows, and index captures it for addView. Row n is inserted
                        // at position n, so the rows keep the menu's order.
                        int i = 0;
                        for (MenuOption option1 : menu.getHighlightMenuOptions()) {
                            final int index = i;
                            MenuOption option = option1;
                            // The container is passed only to shape the layout params. The row is
                            // not attached here but added below with its own params.
                            View itemView = fragment2.getLayoutInflater().inflate(R.layout.item_option_main_center, fragment2.container, false);
                            ((TextView) itemView.findViewById(R.id.tv_option_main_center)).setText(option.getTitle());

                            AppCompatImageView image = (AppCompatImageView) itemView.findViewById(R.id.iv_photo_option_main_center);
                            String urlPhoto = option.getUrlPhoto();

                            // The photo is loaded from the option's URL into the row image.
                            Glide.with(image).load(urlPhoto)
                                    .thumbnail(Glide.with(image).load((String) null)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(image);

                            AppCompatImageView icon = (AppCompatImageView) itemView.findViewById(R.id.iv_icon_option_main_center);
                            // The icon is looked up by option id. When the lookup returns null,
                            // the image from the layout stays.
                            IconMenu itemMenu = OptionsMenuKt.getItemMenu(option.getIdOption());
                            if (itemMenu != null) {
                                icon.setImageResource(itemMenu.getIcon());
                            }

                            // The click handler keeps the fragment and this option for its tap.
                            itemView.setOnClickListener(new ClickHandler(fragment2, option));

                            // The row height comes from a dimension resource and is cast to int,
                            // which truncates, so 72.6 px becomes 72. The top margin of 16 is in
                            // raw pixels, not dp.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, (int) fragment2.getResources().getDimension(R.dimen.size_item_option_main_center));
                            params.setMargins(0, 16, 0, 0);
                            ((LinearLayout) fragment2.findCachedView(R.id.items_option_main_center)).addView(itemView, index, params);

                            // i goes up once per row, so position 0 holds the first highlighted
                            // option, position 1 the second, and so on.
                            i++;
                        }

                        ((LinearLayout) fragment2.findCachedView(R.id.items_option_main_center)).setVisibility(View.VISIBLE);

                        // The grid takes the secondary options plus any stored external apps that
                        // the loop below appends.
                        GridViewDynamic gridViewDynamic = (GridViewDynamic) fragment2.findCachedView(R.id.gridview_main_center);

                        ArrayList<MenuOption> secondaryMenuOptions = menu.getSecondaryMenuOptions();
                        SettingsRepository repository = fragment2.getCenterViewModel().getSettings();
                        Gson gson = new Gson();
                        SettingsPreferences settingsPreferences = repository.getSettingsPreferences();
                        // The stored JSON is read from the settings preferences under the
                        // auto-login key, with an empty default when nothing is stored.
                        String json = settingsPreferences.getPrefs().getString(settingsPreferences.getAutoLoginKey(), "");
                        // If Gson returns null, the loop below is skipped and the grid shows only
                        // the server options.
                        ListExternalApps externalApps = gson.fromJson(json != null ? json : "", ListExternalApps.class);

                        // Stored external apps are appended to the grid as extra menu options
                        if (externalApps != null)
                        for (AutoLoginDataSettings autoLoginDataSettings : externalApps) {
                            // Each external entry borrows the center id of the first secondary
                            // option, so that list must hold at least one entry whenever external
                            // apps exist; otherwise the exception is caught below and the grid
                            // stays hidden.
                            // Appended entries take the current list size as their position, so
                            // they follow the server options in storage order, e.g. 4 server
                            // options give the first external entry position 4.
                            secondaryMenuOptions.add(new MenuOption(
                                    -1,
                                    autoLoginDataSettings.getBtnText(),
                                    autoLoginDataSettings.getUrlImage(),
                                    autoLoginDataSettings.getEndPoint()
                            ));
                        }

                        // The pending push-notification flag from member preferences is put in an
                        // AtomicBoolean and passed to the grid adapter.
                        final AtomicBoolean atomicBoolean = new AtomicBoolean(fragment2.getCenterViewModel().getSettings().getMemberPreferences().getNotifications().getHasPushNotificationPending());

                        // Items in the adapter are MenuOptions, and the click listener below casts
                        // each tapped item back to MenuOption for the fragment.
                        gridViewDynamic.setAdapter(new GridCenterAdapter(secondaryMenuOptions, atomicBoolean));
                        ((GridViewDynamic) fragment2.findCachedView(R.id.gridview_main_center)).setOnItemClickListener((parent, view, position, id) -> fragment2.handleMenuOption((MenuOption) parent.getItemAtPosition(position)));
                        ((GridViewDynamic) fragment2.findCachedView(R.id.gridview_main_center)).setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // The items list and the grid become visible only at the end of the try.
                        // After a failure, the views that come after the failing step keep their
                        // old visibility.
                        e.printStackTrace();
                    }
                }
                return;

            case 3:
                MainCenterFragment fragment3 = this.fragment;
                // The loader is hidden and the content shown before any check, so every result,
                // null included, ends the loading state.
                DietTodayData dietTodayData = (DietTodayData) p;
                ((FrameLayout) fragment3.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                ((RelativeLayout) fragment3.findCachedView(R.id.layout_content)).setVisibility(View.VISIBLE);

                // A null result shows the same info dialog as the branch where a diet cannot be
                // created.
                if (dietTodayData != null) {
                    Integer code = dietTodayData.getCodeError();

                    boolean b6005;

                    // Codes are handled three ways. For 6006 the third DietViewData argument is
                    // true. For 6004 or 6005 b6005 becomes true, so 6005 skips the first test,
                    // misses 6004, matches 6005, and then checks canCreateDiet. Any other code,
                    // null included, navigates with the day's menu and position.
                    if (code == null || code.intValue() != 6006) {
                        if (code != null && code.intValue() == 6004) {
                            b6005 = true;
                        } else {
                            if (code != null && code.intValue() == 6005) {
                                b6005 = true;
                            } else {
                                b6005 = false;
                            }
                        }

                        if (b6005) {
                            // canCreateDiet is called twice, once for this test and once for the
                            // fourth DietViewData argument.
                            if (fragment3.getDiaryViewModel().canCreateDiet()) {
                                NavController nav = fragment3.navController;

                                ActionToNavToDiet action = new ActionToNavToDiet(
                                        new DietViewData(null, 0, false, fragment3.getDiaryViewModel().canCreateDiet()));

                                NavDestination destination = nav.getCurrentDestination();
                                // Navigation happens only when the current destination has this
                                // action, because NavController.navigate throws when the action
                                // cannot be found from there. Otherwise the result is dropped
                                // without notice.
                                if (destination != null && destination.getAction(R.id.action_to_nav_to_diet) != null) {
                                    nav.navigate(action);
                                }
                            } else {
                                // A diet cannot be created, so a dialog is shown instead of
                                // navigating.
                                String title = fragment3.getString(R.string.txt_not_diet);
                                fragment3.showInfoDialog(title, fragment3.getString(R.string.txt_contract_diet_message));
                            }
                        } else {
                            // The common case passes the day's menu and diet position, with false
                            // for both flags.
                            NavController nav = fragment3.navController;

                            ActionToNavToDiet action = new ActionToNavToDiet(
                                    new DietViewData(dietTodayData.getMenuDiet(), dietTodayData.getDietPosition(), false, false));

                            NavDestination destination = nav.getCurrentDestination();
                            if (destination != null && destination.getAction(R.id.action_to_nav_to_diet) != null) {
                                nav.navigate(action);
                            }
                        }
                    } else {
                        // This is the only branch that passes true as the third argument. The
                        // fourth argument reflects canCreateDiet.
                        NavController nav = fragment3.navController;

                        ActionToNavToDiet action = new ActionToNavToDiet(
                                new DietViewData(null, 0, true, fragment3.getDiaryViewModel().canCreateDiet()));

                        NavDestination destination = nav.getCurrentDestination();
                        if (destination != null) {
                            if (destination.getAction(R.id.action_to_nav_to_diet) != null) {
                                nav.navigate(action);
                            }
                        }
                    }
                } else {
                    String title = fragment3.getString(R.string.txt_not_diet);
                    fragment3.showInfoDialog(title, fragment3.getString(R.string.txt_contract_diet_message));
                }
                return;

            case 4:
                MainCenterFragment fragment4 = this.fragment;
                // The list cast is unchecked, so a wrong element type would fail later, at the
                // loop variable.
                ArrayList<CenterContactData> contactList = (ArrayList<CenterContactData>) p;
                ((SwipeRefreshLayout) fragment4.findCachedView(R.id.swipe_main_center)).setRefreshing(false);

                // A null list leaves the old contact rows in place. The spinner was already
                // stopped above.
                if (contactList != null) {
                    ((LinearLayout) fragment4.findCachedView(R.id.layout_contact_main_center)).removeAllViewsInLayout();

                    // An empty list still clears the old rows, but neither the heading nor the
                    // container is made visible here.
                    if (!contactList.isEmpty()) {
                        ((TextView) fragment4.findCachedView(R.id.tv_contact)).setVisibility(View.VISIBLE);
                        // The inflater uses the fragment's context, so the rows are styled with
                        // that context's theme.
                        LayoutInflater inflater = LayoutInflater.from(fragment4.getContext());

                        for (CenterContactData contactData1 : contactList) {
                            CenterContactData contactData = contactData1;
                            // Each contact starts out invalid. Only the case for its type can make
                            // it valid.
                            boolean valid = false;

                            // Switching on a null type throws NullPointerException before any case
                            // runs.
                            TypeContact type = contactData.getType();

                            String lat;
                            String lng;
                            String email;
                            String urlSite;
                            String instagram;
                            String facebook;
                            String name;
                            String phoneNumber;

                            // A contact is shown only when the data its type needs is present
                            switch (type) {
                                case LOCATION:
                                    // Both coordinates must be present. The longitude is read only
                                    // once the latitude passes.
                                    lat = contactData.getLatitude() != null ? String.valueOf(contactData.getLatitude()) : null;
                                    if (lat != null && !lat.isEmpty()) {
                                        lng = contactData.getLongitude() != null ? String.valueOf(contactData.getLongitude()) : null;
                                        valid = lng != null && !lng.isEmpty();
                                    }
                                    break;

                                case SEND_EMAIL:
                                    email = contactData.getEmail();
                                    if (email != null && !email.isEmpty()) valid = true;
                                    break;

                                case CALL:
                                    phoneNumber = contactData.getPhone();
                                    // A phone number made only of spaces is rejected because it is
                                    // trimmed before the empty check. Email and name values are
                                    // not trimmed.
                                    if (phoneNumber != null && !phoneNumber.trim().isEmpty()) valid = true;
                                    break;

                                case WEBSITE:
                                    urlSite = contactData.getUrlWeb();
                                    if (urlSite != null && !urlSite.isEmpty()) {
                                        String urlSite1 = contactData.getUrlWeb();
                                        valid = urlSite1 != null && urlSite1.startsWith("https://");
                                    }
                                    break;

                                case EXTERNAL_LINK:
                                    urlSite = contactData.getUrlWeb();
                                    if (urlSite != null && !urlSite.isEmpty()) {
                                        String urlSite1 = contactData.getUrlWeb();
                                        valid = urlSite1 != null && urlSite1.startsWith("https://");
                                    }
                                    break;

                                case INSTAGRAM:
                                    instagram = contactData.getUrlInstagram();
                                    if (instagram != null && !instagram.isEmpty()) {
                                        String instagram1 = contactData.getUrlInstagram();
                                        valid = instagram1 != null && instagram1.startsWith("https://");
                                    }
                                    break;

                                case FACEBOOK:
                                    facebook = contactData.getUrlFacebook();
                                    if (facebook != null && !facebook.isEmpty()) {
                                        String facebook1 = contactData.getUrlFacebook();
                                        valid = facebook1 != null && facebook1.startsWith("https://");
                                    }
                                    break;

                                // This type only needs a non-empty name.
                                case DATE_TECNICAL:
                                    name = contactData.getName();
                                    if (name != null && !name.isEmpty()) valid = true;
                                    break;

                                default:
                                    // A type with no case here throws, and the exception leaves
                                    // onChanged, which stops the rebuild midway.
                                    throw new NoWhenBranchMatchedException();
                            }

                            if (valid) {
                                // No parent is given, so the row root's layout attributes are not
                                // applied. addView below gives the row default params.
                                View contactView = inflater.inflate(R.layout.item_center_contact, (ViewGroup) null, false);
                                // Types with a string resource use it as their label.
                                Number resString = contactData.getType().getResourceString();

                                if (resString != null) {
                                    int resourceString = resString.intValue();
                                    ((TextView) contactView.findViewById(R.id.tv_contact_center_name)).setText(fragment4.getString(resourceString));
                                } else if (contactData.getType() == TypeContact.EXTERNAL_LINK) {
                                    // Without a resource, only external links use the contact's
                                    // own name. Other types keep the layout's default text.
                                    String dynamicName = contactData.getName();
                                    if (dynamicName != null) {
                                        ((TextView) contactView.findViewById(R.id.tv_contact_center_name)).setText(dynamicName);
                                    }
                                }

                                ((ImageView) contactView.findViewById(R.id.iv_icon_contact_center))
                                        .setImageResource(contactData.getType().getResourceImage());

                                // The click handler keeps the fragment and this contact for its
                                // tap.
                                contactView.setOnClickListener(new ClickHandler(fragment4, contactData));
                                ((LinearLayout) fragment4.findCachedView(R.id.layout_contact_main_center)).addView(contactView);
                            }
                        }

                        ((LinearLayout) fragment4.findCachedView(R.id.layout_contact_main_center)).setVisibility(View.VISIBLE);
                    }
                }
                return;

            case 5:
            // Any kind other than 0 to 4 also lands here and expects a Boolean.
            default:
                MainCenterFragment fragment5 = this.fragment;
                // Unboxing a null Boolean throws NullPointerException.
                Boolean done = (Boolean) p;
                // False does nothing, so the loader stays until a true value arrives.
                if (done.booleanValue()) {
                    ((FrameLayout) fragment5.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                    RelativeLayout content = (RelativeLayout) fragment5.findCachedView(R.id.layout_content);

                    // The fade starts while the content is still hidden, and setVisibility below
                    // shows it.
                    content.startAnimation(
                            AnimationUtils.loadAnimation(
                                    content.getContext(),
                                    R.anim.anim_fade_in
                            )
                    );

                    content.setVisibility(View.VISIBLE);

                    // The scroll-to-contact flag is read from the center's local preferences and
                    // defaults to false.
                    CenterLocalPreferences prefs = fragment5.getCenterViewModel().getContactDetailsCenterRepositoryImpl().getCenterLocalPreferences();
                    if (prefs.getPrefs().getBoolean(prefs.getScrollToContactKey(), false)) {
                        // When the flag is set, the CallbackRunner for the fragment runs on the
                        // main thread 200 ms after the content is revealed.
                        new Handler(Looper.getMainLooper())
                                .postDelayed(new CallbackRunner(fragment5), 200L);
                    }
                }
        }
    }
}
