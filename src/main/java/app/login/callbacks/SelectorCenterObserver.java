package app.login.callbacks;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.a_2;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.login.fragment.SelectorCenterFragment;

import java.util.ArrayList;

import app.ui.binding.BelriMexNavAction;
import app.ui.binding.NavBackStackEntry;
import app.ui.binding.NavController;
import app.navigation2.ScreenType;
import app.centers.selector.CentersSelectorAdapter;
import app.tasks.DelayedDialog;

/**
 * Observer for the center selector screen. index picks the data it handles: 0 the full center
 * list, 1 the next screen type, 2 a message to show, and any other value a filtered list.
 */
public final class SelectorCenterObserver implements Observer {
    public final int index;
    public final SelectorCenterFragment selectorCenterFragment;


    public SelectorCenterObserver(SelectorCenterFragment selectorCenterFragment, int i) {
        this.index = i;
        this.selectorCenterFragment = selectorCenterFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                SelectorCenterFragment selectorCenterFragment = this.selectorCenterFragment;
                ArrayList arrayList = (ArrayList) obj;
                int i = SelectorCenterFragment.DEFAULT_POSITION;
                a_2.f(selectorCenterFragment, "this$0");
                a_2.d(arrayList, "it");
                // Every emission builds a new adapter and attaches it, replacing the old one. The
                // filtered-list case later updates whichever adapter is stored here.
                selectorCenterFragment.navigator = new CentersSelectorAdapter(arrayList, selectorCenterFragment, 0, 0, 12);
                ((RecyclerView) selectorCenterFragment.getViewById(R.id.list_selector_center)).setAdapter(selectorCenterFragment.navigator);
                return;
            case 1:
                SelectorCenterFragment selectorCenterFragment2 = this.selectorCenterFragment;
                ScreenType screenType = (ScreenType) obj;
                int i2 = SelectorCenterFragment.DEFAULT_POSITION;
                a_2.f(selectorCenterFragment2, "this$0");
                // Any screen type ends the wait. The dialog is dismissed before navigating, even
                // when no destination matches.
                DelayedDialog delayedDialog = selectorCenterFragment2.pagerAdapter;
                if (delayedDialog != null) {
                    delayedDialog.dismiss();
                }
                // Opens the screen that follows the center selection
                int ordinal = screenType == null ? -1 : SelectorCenterFragment.WhenMappings.$EnumSwitchMapping$0[screenType.ordinal()];
                // A null screen type maps to -1 and, like any value outside 1 to 5, opens nothing.
                // 1 opens email verification, 2 the new password screen, 3 terms and conditions, 4
                // the induction questionnaire, and 5 home.
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                if (ordinal == 5) {
                                    NavController navController = selectorCenterFragment2.navController;
                                    if (navController != null) {
                                        BelriMexNavAction actionFragmentSelectorCenterToHomeActivity = new BelriMexNavAction(R.id.action_selectorCenterFragment_to_homeActivity);
                                        NavBackStackEntry currentBackStackEntry = navController.getCurrentBackStackEntry();
                                        // Navigation happens only when the current back stack
                                        // entry resolves the action id. Otherwise the event is
                                        // dropped silently. Every branch below uses the same
                                        // check.
                                        if (!(currentBackStackEntry == null || currentBackStackEntry.getAction(R.id.action_selectorCenterFragment_to_homeActivity) == null)) {
                                            navController.navigate(actionFragmentSelectorCenterToHomeActivity);
                                        }
                                        // The activity is finished even when the navigate call
                                        // above was skipped.
                                        Activity activity = selectorCenterFragment2.getActivity();
                                        if (activity != null) {
                                            activity.finish();
                                            return;
                                        }
                                        return;
                                    }
                                    // Reached only when navController is null. The following throw
                                    // null raises a NullPointerException. Every branch below ends
                                    // the same way.
                                    a_2.o("navController");
                                    throw null;
                                }
                                return;
                            }
                            NavController navController2 = selectorCenterFragment2.navController;
                            if (navController2 != null) {
                                BelriMexNavAction actionFragmentSelectorCenterToInductionQuestionnaireFragment = new BelriMexNavAction(R.id.action_selectorCenter_inductionQuestionnaireFragment);
                                NavBackStackEntry currentBackStackEntry2 = navController2.getCurrentBackStackEntry();
                                if (!(currentBackStackEntry2 == null || currentBackStackEntry2.getAction(R.id.action_selectorCenter_inductionQuestionnaireFragment) == null)) {
                                    navController2.navigate(actionFragmentSelectorCenterToInductionQuestionnaireFragment);
                                    return;
                                }
                                return;
                            }
                            a_2.o("navController");
                            throw null;
                        }
                        NavController navController3 = selectorCenterFragment2.navController;
                        if (navController3 != null) {
                            BelriMexNavAction actionFragmentSelectorCenterToFragmentTermCondition = new BelriMexNavAction(R.id.action_selectorCenter_termsConditionsFragment);
                            NavBackStackEntry currentBackStackEntry3 = navController3.getCurrentBackStackEntry();
                            if (!(currentBackStackEntry3 == null || currentBackStackEntry3.getAction(R.id.action_selectorCenter_termsConditionsFragment) == null)) {
                                navController3.navigate(actionFragmentSelectorCenterToFragmentTermCondition);
                                return;
                            }
                            return;
                        }
                        a_2.o("navController");
                        throw null;
                    }
                    NavController navController4 = selectorCenterFragment2.navController;
                    if (navController4 != null) {
                        BelriMexNavAction actionFragmentSelectorCenterToFragmentCreateNewPassword = new BelriMexNavAction(R.id.action_selectorCenter_createNewPasswordFragment);
                        NavBackStackEntry currentBackStackEntry4 = navController4.getCurrentBackStackEntry();
                        if (!(currentBackStackEntry4 == null || currentBackStackEntry4.getAction(R.id.action_selectorCenter_createNewPasswordFragment) == null)) {
                            navController4.navigate(actionFragmentSelectorCenterToFragmentCreateNewPassword);
                            return;
                        }
                        return;
                    }
                    a_2.o("navController");
                    throw null;
                }
                NavController navController5 = selectorCenterFragment2.navController;
                if (navController5 != null) {
                    BelriMexNavAction actionToSignUpVerifyEmail = new BelriMexNavAction(R.id.action_to_sign_up_verify_email);
                    NavBackStackEntry currentBackStackEntry5 = navController5.getCurrentBackStackEntry();
                    if (!(currentBackStackEntry5 == null || currentBackStackEntry5.getAction(R.id.action_to_sign_up_verify_email) == null)) {
                        navController5.navigate(actionToSignUpVerifyEmail);
                        return;
                    }
                    return;
                }
                a_2.o("navController");
                throw null;
            case 2:
                SelectorCenterFragment selectorCenterFragment3 = this.selectorCenterFragment;
                String str = (String) obj;
                int i3 = SelectorCenterFragment.DEFAULT_POSITION;
                a_2.f(selectorCenterFragment3, "this$0");
                DelayedDialog delayedDialog2 = selectorCenterFragment3.pagerAdapter;
                if (delayedDialog2 != null) {
                    delayedDialog2.dismiss();
                }
                // A duration of 0 is the short toast length. The list and any shown screen are
                // left as they are.
                Toast.makeText(selectorCenterFragment3.S0(), str, 0).show();
                return;
            default:
                SelectorCenterFragment selectorCenterFragment4 = this.selectorCenterFragment;
                ArrayList arrayList2 = (ArrayList) obj;
                int i4 = SelectorCenterFragment.DEFAULT_POSITION;
                a_2.f(selectorCenterFragment4, "this$0");
                // An empty filter result hides the list and shows the no-centers text instead.
                // Visibility 8 is GONE and 0 is VISIBLE.
                if (arrayList2.isEmpty()) {
                    ((RecyclerView) selectorCenterFragment4.getViewById(R.id.list_selector_center)).setVisibility(8);
                    ((TextView) selectorCenterFragment4.getViewById(R.id.tv_not_centers_when_filtering)).setVisibility(0);
                    return;
                }
                ((TextView) selectorCenterFragment4.getViewById(R.id.tv_not_centers_when_filtering)).setVisibility(8);
                ((RecyclerView) selectorCenterFragment4.getViewById(R.id.list_selector_center)).setVisibility(0);
                // Filtered lists go into the adapter built by case 0. Until the first full list
                // arrives there is no adapter, and the update is skipped while the list is still
                // made visible.
                CentersSelectorAdapter centersSelectorAdapter = selectorCenterFragment4.navigator;
                if (centersSelectorAdapter != null) {
                    centersSelectorAdapter.updateCenters(arrayList2);
                    return;
                }
                return;
        }
    }
}
