/*
 * Routes taps on the main settings screen to their actions by caseIndex: going back, opening the
 * FAQ or privacy-policy URL in a browser custom tab, signing off, clearing a cache and hiding the
 * Google Fit unlink entry, and moving to sub-screens through the fragment's NavController. Each
 * case reads what it needs from the fragment at tap time (context, view model, NavController,
 * progress dialog), so the listener keeps no state beyond the fragment and the index. Every
 * navigation case checks the current destination before navigating, and several log an analytics
 * event before acting.
 */
package app.settings.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;


import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.tasks.CacheCleaner;
import app.tasks.DelayedDialog;


import app.settings.signoff.SettingsViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.settings.component.ButtonSettings;
import com.zalnerix.settings.ui.MainSettingsFragment;

import java.util.Objects;

/**
 * Click handler for the entries of {@link MainSettingsFragment}; {@code caseIndex} selects which entry was tapped.
 */
public final class SettingsClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; values 0 to 12 pick specific entries and any other value opens the
     * assistant configuration.
     */
    public final int caseIndex;
    /**
     * The screen whose activity, context, view model, NavController and dialog each case reads.
     */
    public final MainSettingsFragment fragment;

    public SettingsClickListener(MainSettingsFragment mainSettingsFragment, int i) {
        caseIndex = i;
        fragment = mainSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                Fragment fragment = this.fragment;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // Uses the host activity's back handling; when the fragment is detached and
                    // getActivity returns null, the tap does nothing.
                    activity.onBackPressed();
                    return;
                }
                return;
            }
            case 1:
                MainSettingsFragment fragment2 = this.fragment;
                // requireContext throws IllegalStateException if the fragment is not attached,
                // before any URL lookup.
                Context context = fragment2.requireContext();
                // This lookup sits outside the try below, so if any step of the chain throws, the
                // exception propagates instead of producing the not-found toast.
                String publicFAQUrl = fragment2.getViewModel().getSettingsRepository().getCenterSettingAndPermission().getCenterSetting().getPublicFAQUrl();
                try {
                    // Opens the URL as a custom tab tinted with the corporate color
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The session extra is present with a null binder so that a browser supporting
                    // Custom Tabs treats the intent as a tab without a bound session.
                    Bundle bundle = new Bundle();
                    bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(bundle);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(context, R.color.corporate_color));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setData(Uri.parse(publicFAQUrl));
                    // If no app can handle the VIEW intent, startActivity throws
                    // ActivityNotFoundException, and the catch turns it into a long toast
                    // (duration 1 is LENGTH_LONG).
                    context.startActivity(intent, null);
                    return;
                } catch (Exception unused) {
                    Toast.makeText(context, context.getString(R.string.txt_url_browser_not_found), 1).show();
                    return;
                }
            case 2:
                MainSettingsFragment fragment3 = this.fragment;
                DelayedDialog pagerAdapter = fragment3.pagerAdapter;
                if (pagerAdapter != null) {
                    // The dialog is shown before the analytics event and the signOff call; a null
                    // field just skips it.
                    pagerAdapter.show();
                }
                FirebaseAnalytics.getInstance(fragment3.requireContext()).logEvent("cerrar_sesion", null);
                SettingsViewModel viewModel = fragment3.getViewModel();
                // Throws NullPointerException if the view model is null, which happens after the
                // dialog is already shown and the event is logged.
                Objects.requireNonNull(viewModel);
                viewModel.signOff();
                return;
            case 3:
                MainSettingsFragment fragment4 = this.fragment;
                Context context2 = fragment4.getContext();
                // When the fragment is detached, the tap is ignored with no toast.
                if (context2 != null) {
                    CacheCleaner.instance.clearCache(context2);
                    ((ButtonSettings) fragment4.findViewCached(R.id.settings_unlink_google_fit)).setVisibility(View.GONE);
                    // The unlink entry is hidden after clearing so it can't be tapped again, and
                    // then a long success toast confirms the action.
                    Toast.makeText(context2, R.string.txt_unlink_google_fit_success, 1).show();
                    return;
                }
                return;
            case 4:
                MainSettingsFragment fragment5 = this.fragment;
                NavController navController = fragment5.navController;
                ActionBasculeConfigFragment actionMainFragmentToActionBasculeConfigFragment = new ActionBasculeConfigFragment(true);
                NavDestination currentDestination = navController.getCurrentDestination();
                // NavController.navigate throws IllegalArgumentException when the current
                // destination has no such action, for example on a second quick tap after the
                // first already left this screen; checking getAction first turns that tap into a
                // no-op.
                if (currentDestination != null && currentDestination.getAction(R.id.action_basculeConfigFragment) != null) {
                    navController.navigate(actionMainFragmentToActionBasculeConfigFragment);
                    return;
                }
                return;
            case 5:
                MainSettingsFragment fragment6 = this.fragment;
                // The event is logged before the destination check, so it is recorded even when
                // navigation is skipped.
                FirebaseAnalytics.getInstance(fragment6.requireContext()).logEvent("Evnt_Btn_UserScreen_CancelAccount", null);
                NavController navController2 = fragment6.navController;
                ActionOnlyNavDirections deleteAccountAction = new ActionOnlyNavDirections(R.id.action_deleteAccountSettingsFragment);
                NavDestination currentDestination2 = navController2.getCurrentDestination();
                if (currentDestination2 != null && currentDestination2.getAction(R.id.action_deleteAccountSettingsFragment) != null) {
                    navController2.navigate(deleteAccountAction);
                    return;
                }
                return;
            case 6:
                MainSettingsFragment fragment7 = this.fragment;
                FirebaseAnalytics.getInstance(fragment7.requireContext()).logEvent("Evnt_Btn_UserScreen_PrivacyPolicy", null);
                Context context3 = fragment7.requireContext();
                SettingsViewModel viewModel7 = fragment7.getViewModel();
                Objects.requireNonNull(viewModel7);
                // str starts null and stays null if any step of the lookup throws; unlike case 1,
                // that failure is swallowed here rather than propagating.
                String str = null;
                try {
                    str = viewModel7.getSettingsRepository().getCenterSettingAndPermission().getCenterSetting().getPublicLOPDUrl();
                } catch (Exception unused2) {
                }
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    Bundle bundle2 = new Bundle();
                    bundle2.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent2.putExtras(bundle2);
                    intent2.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(context3, R.color.corporate_color));
                    intent2.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    // Whatever str holds, any exception thrown while parsing or launching is
                    // caught below and shown as the browser-not-found toast.
                    intent2.setData(Uri.parse(str));
                    context3.startActivity(intent2, null);
                    return;
                } catch (Exception unused3) {
                    Toast.makeText(context3, context3.getString(R.string.txt_url_browser_not_found), 1).show();
                    return;
                }
            case 7:
                MainSettingsFragment fragment8 = this.fragment;
                NavController navController3 = fragment8.navController;
                ActionOnlyNavDirections termsOfUseAction = new ActionOnlyNavDirections(R.id.action_termsOfUseSettingsFragment);
                NavDestination currentDestination3 = navController3.getCurrentDestination();
                // Same guard as case 4; the id checked must match the id the directions were built
                // with.
                if (currentDestination3 != null && currentDestination3.getAction(R.id.action_termsOfUseSettingsFragment) != null) {
                    navController3.navigate(termsOfUseAction);
                    return;
                }
                return;
            case 8:
                MainSettingsFragment fragment9 = this.fragment;
                // Logged ahead of the guard, as in cases 5 and 6, so the event is counted even
                // without navigation.
                FirebaseAnalytics.getInstance(fragment9.requireContext()).logEvent("Evnt_Btn_UserScreen_DownloadMyData", null);
                NavController navController4 = fragment9.navController;
                ActionOnlyNavDirections dataDownloadAction = new ActionOnlyNavDirections(R.id.action_dataDownloadSettingsFragment);
                NavDestination currentDestination4 = navController4.getCurrentDestination();
                if (currentDestination4 != null && currentDestination4.getAction(R.id.action_dataDownloadSettingsFragment) != null) {
                    navController4.navigate(dataDownloadAction);
                    return;
                }
                return;
            case 9:
                MainSettingsFragment fragment10 = this.fragment;
                NavController navController5 = fragment10.navController;
                // Cases 9 to 11 differ only in the action id, which is used both to build the
                // directions and in the check, so the two uses must stay the same id.
                ActionOnlyNavDirections notificationNoticesAction = new ActionOnlyNavDirections(R.id.action_notificationNoticesSettingsFragment);
                NavDestination currentDestination5 = navController5.getCurrentDestination();
                if (currentDestination5 != null && currentDestination5.getAction(R.id.action_notificationNoticesSettingsFragment) != null) {
                    navController5.navigate(notificationNoticesAction);
                    return;
                }
                return;
            case 10:
                MainSettingsFragment fragment11 = this.fragment;
                NavController navController6 = fragment11.navController;
                ActionOnlyNavDirections dataAccessAction = new ActionOnlyNavDirections(R.id.action_dataAccessSettingsFragment);
                NavDestination currentDestination6 = navController6.getCurrentDestination();
                // If the action is missing from the current destination, the tap leaves the screen
                // unchanged.
                if (currentDestination6 != null && currentDestination6.getAction(R.id.action_dataAccessSettingsFragment) != null) {
                    navController6.navigate(dataAccessAction);
                    return;
                }
                return;
            case 11:
                MainSettingsFragment fragment12 = this.fragment;
                NavController navController7 = fragment12.navController;
                ActionOnlyNavDirections personalInformationAction = new ActionOnlyNavDirections(R.id.action_personalInformationSettingsFragment);
                NavDestination currentDestination7 = navController7.getCurrentDestination();
                if (currentDestination7 != null && currentDestination7.getAction(R.id.action_personalInformationSettingsFragment) != null) {
                    navController7.navigate(personalInformationAction);
                    return;
                }
                return;
            case 12:
                MainSettingsFragment fragment13 = this.fragment;
                // Logs its event before the destination check, so the event is recorded even if
                // navigation is skipped.
                FirebaseAnalytics.getInstance(fragment13.requireContext()).logEvent("Evnt_Btn_UserScreen_ChangeMyData", null);
                NavController navController8 = fragment13.navController;
                ActionOnlyNavDirections changeLanguageAction = new ActionOnlyNavDirections(R.id.action_changeLanguageFragment);
                NavDestination currentDestination8 = navController8.getCurrentDestination();
                if (currentDestination8 != null && currentDestination8.getAction(R.id.action_changeLanguageFragment) != null) {
                    navController8.navigate(changeLanguageAction);
                    return;
                }
                return;
            // Reached for any caseIndex not matched above, and every such value opens the
            // assistant configuration screen.
            default:
                MainSettingsFragment fragment14 = this.fragment;
                NavController navController9 = fragment14.navController;
                ActionOnlyNavDirections assistantConfigAction = new ActionOnlyNavDirections(R.id.action_assistantConfigFragment);
                NavDestination currentDestination9 = navController9.getCurrentDestination();
                // Guarded like the other navigation cases, so an unknown action leaves the current
                // screen in place.
                if (currentDestination9 != null && currentDestination9.getAction(R.id.action_assistantConfigFragment) != null) {
                    navController9.navigate(assistantConfigAction);
                    return;
                }
                return;
        }
    }
}
