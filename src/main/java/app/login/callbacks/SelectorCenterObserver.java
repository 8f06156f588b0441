/*
 * Observes values for the center selector fragment, and the index given at construction decides
 * what kind of value arrives and what is done with it. Index 0 takes the full center list and
 * attaches a new adapter to the list view. Index 1 takes a ScreenType, dismisses the progress
 * dialog and navigates to the matching next screen. Index 2 takes a message, dismisses the dialog
 * and shows a toast. Any other index takes a filtered list and switches between the list and an
 * empty-result text. The index must match the emitted type, because each value is cast without a
 * check. Filtered updates reach the list only after index 0 has created the adapter.
 */
package app.login.callbacks;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.login.fragment.SelectorCenterFragment;

import java.util.ArrayList;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import app.navigation2.ScreenType;
import app.centers.selector.CentersSelectorAdapter;
import app.tasks.DelayedDialog;

public final class SelectorCenterObserver implements Observer {
    /**
     * 0 is the full list, 1 the screen type, 2 the message, and any other value the filtered list.
     */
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
                // A value of another type throws ClassCastException here.
                ArrayList arrayList = (ArrayList) obj;
                int i = SelectorCenterFragment.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectorCenterFragment, "this$0");
                // Throws if the emitted list is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(arrayList, "it");
                // Every emission builds a new adapter that replaces the previous one. It is also
                // stored on the fragment, so the filtered-list branch can later update the same
                // adapter.
                selectorCenterFragment.centersAdapter = new CentersSelectorAdapter(arrayList, selectorCenterFragment, -1, -1);
                ((RecyclerView) selectorCenterFragment.getViewById(R.id.list_selector_center)).setAdapter(selectorCenterFragment.centersAdapter);
                return;
            case 1:
                SelectorCenterFragment selectorCenterFragment2 = this.selectorCenterFragment;
                ScreenType screenType = (ScreenType) obj;
                int i2 = SelectorCenterFragment.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectorCenterFragment2, "this$0");
                // The dialog is dismissed for every screen type, including null and types that
                // lead to no navigation.
                DelayedDialog delayedDialog = selectorCenterFragment2.progressDialog;
                if (delayedDialog != null) {
                    delayedDialog.dismiss();
                }
                // Opens the screen that follows the center selection
                int ordinal = screenType == null ? -1 : java.util.Arrays.asList(ScreenType.VERIFY_EMAIL, ScreenType.CHANGE_PASSWORD,
                        ScreenType.TERMS_CONDITION, ScreenType.INDUCTION, ScreenType.HOME).indexOf(screenType) + 1;
                // Maps the screen type to a number. null gives -1, a type missing from the list
                // gives indexOf -1 plus 1, which is 0, and listed types give 1 to 5. For example
                // TERMS_CONDITION is at position 2, so it gives 3. The values -1 and 0 match no
                // branch and return without navigating.
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                // 5 is HOME, the only branch that also finishes the activity.
                                if (ordinal == 5) {
                                    NavController navController = selectorCenterFragment2.navController;
                                    if (navController != null) {
                                        ActionOnlyNavDirections actionFragmentSelectorCenterToHomeActivity = new ActionOnlyNavDirections(R.id.action_selectorCenterFragment_to_homeActivity);
                                        NavDestination currentBackStackEntry = navController.getCurrentDestination();
                                        // navigate is called only when the current destination
                                        // defines this action. Otherwise the Navigation library
                                        // would throw IllegalArgumentException for an unknown
                                        // action, so here the step is skipped silently.
                                        if (!(currentBackStackEntry == null || currentBackStackEntry.getAction(R.id.action_selectorCenterFragment_to_homeActivity) == null)) {
                                            navController.navigate(actionFragmentSelectorCenterToHomeActivity);
                                        }
                                        // The activity is finished even when the navigation above
                                        // was skipped, because this step is outside that check.
                                        Activity activity = selectorCenterFragment2.getActivity();
                                        if (activity != null) {
                                            activity.finish();
                                            return;
                                        }
                                        return;
                                    }
                                    // A null navController throws
                                    // UninitializedPropertyAccessException. The throw null that
                                    // follows is never reached.
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                                    throw null;
                                }
                                return;
                            }
                            // 4 is INDUCTION, which leads to the induction questionnaire.
                            NavController navController2 = selectorCenterFragment2.navController;
                            if (navController2 != null) {
                                ActionOnlyNavDirections actionFragmentSelectorCenterToInductionQuestionnaireFragment = new ActionOnlyNavDirections(R.id.action_selectorCenter_inductionQuestionnaireFragment);
                                NavDestination currentBackStackEntry2 = navController2.getCurrentDestination();
                                if (!(currentBackStackEntry2 == null || currentBackStackEntry2.getAction(R.id.action_selectorCenter_inductionQuestionnaireFragment) == null)) {
                                    navController2.navigate(actionFragmentSelectorCenterToInductionQuestionnaireFragment);
                                    return;
                                }
                                return;
                            }
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        // 3 is TERMS_CONDITION.
                        NavController navController3 = selectorCenterFragment2.navController;
                        if (navController3 != null) {
                            ActionOnlyNavDirections actionFragmentSelectorCenterToFragmentTermCondition = new ActionOnlyNavDirections(R.id.action_selectorCenter_termsConditionsFragment);
                            NavDestination currentBackStackEntry3 = navController3.getCurrentDestination();
                            if (!(currentBackStackEntry3 == null || currentBackStackEntry3.getAction(R.id.action_selectorCenter_termsConditionsFragment) == null)) {
                                navController3.navigate(actionFragmentSelectorCenterToFragmentTermCondition);
                                return;
                            }
                            return;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                    // 2 is CHANGE_PASSWORD, which leads to the create-new-password screen.
                    NavController navController4 = selectorCenterFragment2.navController;
                    if (navController4 != null) {
                        ActionOnlyNavDirections actionFragmentSelectorCenterToFragmentCreateNewPassword = new ActionOnlyNavDirections(R.id.action_selectorCenter_createNewPasswordFragment);
                        NavDestination currentBackStackEntry4 = navController4.getCurrentDestination();
                        if (!(currentBackStackEntry4 == null || currentBackStackEntry4.getAction(R.id.action_selectorCenter_createNewPasswordFragment) == null)) {
                            navController4.navigate(actionFragmentSelectorCenterToFragmentCreateNewPassword);
                            return;
                        }
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                // 1 is VERIFY_EMAIL. It is the only route that uses an action id not prefixed with
                // the selector center.
                NavController navController5 = selectorCenterFragment2.navController;
                if (navController5 != null) {
                    ActionOnlyNavDirections actionToSignUpVerifyEmail = new ActionOnlyNavDirections(R.id.action_to_sign_up_verify_email);
                    NavDestination currentBackStackEntry5 = navController5.getCurrentDestination();
                    if (!(currentBackStackEntry5 == null || currentBackStackEntry5.getAction(R.id.action_to_sign_up_verify_email) == null)) {
                        navController5.navigate(actionToSignUpVerifyEmail);
                        return;
                    }
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            case 2:
                SelectorCenterFragment selectorCenterFragment3 = this.selectorCenterFragment;
                String str = (String) obj;
                int i3 = SelectorCenterFragment.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectorCenterFragment3, "this$0");
                DelayedDialog delayedDialog2 = selectorCenterFragment3.progressDialog;
                if (delayedDialog2 != null) {
                    delayedDialog2.dismiss();
                }
                // A duration of 0 is Toast.LENGTH_SHORT. The string is shown exactly as it was
                // emitted.
                Toast.makeText(selectorCenterFragment3.getContext(), str, 0).show();
                return;
            // The filtered list of centers.
            default:
                SelectorCenterFragment selectorCenterFragment4 = this.selectorCenterFragment;
                ArrayList arrayList2 = (ArrayList) obj;
                int i4 = SelectorCenterFragment.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectorCenterFragment4, "this$0");
                // On an empty result the adapter is left untouched, so it keeps its previous items
                // while the list is hidden.
                if (arrayList2.isEmpty()) {
                    ((RecyclerView) selectorCenterFragment4.getViewById(R.id.list_selector_center)).setVisibility(View.GONE);
                    ((TextView) selectorCenterFragment4.getViewById(R.id.tv_not_centers_when_filtering)).setVisibility(View.VISIBLE);
                    return;
                }
                ((TextView) selectorCenterFragment4.getViewById(R.id.tv_not_centers_when_filtering)).setVisibility(View.GONE);
                ((RecyclerView) selectorCenterFragment4.getViewById(R.id.list_selector_center)).setVisibility(View.VISIBLE);
                CentersSelectorAdapter centersSelectorAdapter = selectorCenterFragment4.centersAdapter;
                // If no full list has been emitted yet, the adapter is null. The filtered items
                // are then dropped, although the list view has been made visible.
                if (centersSelectorAdapter != null) {
                    centersSelectorAdapter.updateCenters(arrayList2);
                    return;
                }
                return;
        }
    }
}
