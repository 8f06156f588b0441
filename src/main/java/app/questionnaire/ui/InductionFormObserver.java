/*
 * Reacts to view-model updates on the induction form screen; one class serves four observers, and
 * the action code passed to the constructor picks the handling. Code 0 toggles the
 * create-assistant button, code 1 shows the loaded form in a horizontal pager or leaves the screen
 * when no form arrives, code 2 either requests onboarding actions or leaves, and any other code
 * turns a received onboarding task list into navigation. Leaving always means navigating to the
 * home destination if the induction fragment is still current and then finishing the host
 * activity. Branches that navigate read the fragment's navController field and throw if it has not
 * been set.
 */
package app.questionnaire.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList;
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData;
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper;
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment;

import kotlin.Unit;

import java.util.Objects;

import form.FormAdapter;
import questionnaires.InductionFormViewModel;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class InductionFormObserver implements Observer, ViewPager2.PageTransformer {
    /**
     * Fixed per instance; it decides which type onChanged casts the value to, so each observer
     * must watch LiveData of the matching type or the cast throws ClassCastException.
     */
    public final int action;
    public final InductionFormFragment fragment;

    @Override
    public void onChanged(Object s) {
        switch (this.action) {
            case 0: {
                InductionFormFragment inductionFormFragment = this.fragment;
                Boolean bool = (Boolean) s;
                int startIndex = InductionFormFragment.START_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inductionFormFragment, "this$0");
                Button button = (Button) inductionFormFragment.findViewCached(R.id.btn_create_assistant);
                // A null Boolean from the LiveData throws here instead of leaving the button in
                // its previous state.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "it");
                button.setEnabled(bool.booleanValue());
                return;
            }
            case 1: {
                InductionFormFragment inductionFormFragment2 = this.fragment;
                FormMapper.CompleteForm completeForm = (FormMapper.CompleteForm) s;
                int startIndex = InductionFormFragment.START_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inductionFormFragment2, "this$0");
                ((FrameLayout) inductionFormFragment2.findViewCached(R.id.layout_loading)).setVisibility(View.GONE);
                // Stays null only when no form was delivered; the check after the if/else uses
                // that to send the user away.
                Unit unit;
                if (completeForm == null) {
                    unit = null;
                } else {
                    ((LinearLayout) inductionFormFragment2.findViewCached(R.id.layout_content_form)).setVisibility(View.VISIBLE);
                    ((ViewPager2) inductionFormFragment2.findViewCached(R.id.induction_viewpager)).setOrientation(0);
                    ((ViewPager2) inductionFormFragment2.findViewCached(R.id.induction_viewpager)).setAdapter(new FormAdapter(completeForm, true, 0));
                    // The tab indicator is linked only when the form has pages; the empty lambda
                    // gives each tab no text or icon.
                    if (!completeForm.getPages().isEmpty()) {
                        new TabLayoutMediator((TabLayout) inductionFormFragment2.findViewCached(R.id.page_indicator_induction_form), (ViewPager2) inductionFormFragment2.findViewCached(R.id.induction_viewpager), (tab, position) -> { }).attach();
                    }
                    ((ViewPager2) inductionFormFragment2.findViewCached(R.id.induction_viewpager)).setPageTransformer(new InductionFormObserver(inductionFormFragment2, 4));
                    ((ViewPager2) inductionFormFragment2.findViewCached(R.id.induction_viewpager)).setCurrentItem(0, false);
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    NavController navController = inductionFormFragment2.navController;
                    if (navController == null) {
                        // Throws UninitializedPropertyAccessException when the fragment's
                        // navController has not been assigned; the throw null after it is never
                        // reached.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                    NavDestination currentDestination = navController.getCurrentDestination();
                    // Navigating only while the induction fragment is the current destination
                    // limits the move home to when this screen is still showing.
                    boolean z = currentDestination != null && R.id.inductionFragment == currentDestination.getId();
                    if (z) {
                        navController.navigate(R.id.homeActivity, null, null);
                    }
                    // The activity is finished even when no navigation happened, for example when
                    // another destination is current.
                    Activity activity = inductionFormFragment2.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return;
            }
            case 2: {
                InductionFormFragment inductionFormFragment3 = this.fragment;
                Boolean bool2 = (Boolean) s;
                int startIndex = InductionFormFragment.START_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inductionFormFragment3, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool2, "result");
                // true: the event is logged and onboarding actions are requested from the view
                // model, and the screen stays open.
                if (bool2.booleanValue()) {
                    FirebaseAnalytics.getInstance(inductionFormFragment3.requireContext()).logEvent("Evnt_Btn_InductionSurvey_CrearAsistente", null);
                    InductionFormViewModel viewModel2 = inductionFormFragment3.getViewModel();
                    Objects.requireNonNull(viewModel2);
                    viewModel2.requestBraveVanActions();
                    return;
                }
                // false: the same leave path as a missing form, going home and finishing the
                // activity.
                NavController navController2 = inductionFormFragment3.navController;
                if (navController2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                NavDestination currentDestination2 = navController2.getCurrentDestination();
                boolean z2 = currentDestination2 != null && R.id.inductionFragment == currentDestination2.getId();
                if (z2) {
                    navController2.navigate(R.id.homeActivity, null, null);
                }
                Activity activity = inductionFormFragment3.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
            default: {
                InductionFormFragment inductionFormFragment4 = this.fragment;
                OnBoardingTaskList onBoardingTaskList = (OnBoardingTaskList) s;
                int startIndex = InductionFormFragment.START_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inductionFormFragment4, "this$0");
                // Null after this chain means the list was null, or it was empty and no activity
                // could be finished; either case runs the leave block below.
                Unit unit;
                if (onBoardingTaskList != null) {
                    // For example, a list with two tasks opens the brave-van destination, an empty
                    // list goes home, and a null list reaches the leave block below.
                    if (!onBoardingTaskList.isEmpty()) {
                        NavController navController3 = inductionFormFragment4.navController;
                        if (navController3 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        // The task list is passed unchanged into the config that the navigation
                        // directions carry.
                        BraveVanConfigData braveVanConfigData = new BraveVanConfigData(true, null, onBoardingTaskList);
                        ActionInductionFragmentToBraveVan directions = new ActionInductionFragmentToBraveVan(braveVanConfigData);
                        NavDestination currentDestination3 = navController3.getCurrentDestination();
                        // Navigating only when the current destination defines this action avoids
                        // the IllegalArgumentException NavController throws for an unknown action;
                        // if it is missing nothing happens, yet unit is still set so the leave
                        // block is skipped.
                        if (currentDestination3 != null && currentDestination3.getAction(directions.getActionId()) != null) {
                            navController3.navigate(directions);
                        }
                        unit = Unit.INSTANCE;
                    } else {
                        NavController navController4 = inductionFormFragment4.navController;
                        if (navController4 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        NavDestination currentDestination4 = navController4.getCurrentDestination();
                        if (currentDestination4 != null && R.id.inductionFragment == currentDestination4.getId()) {
                            navController4.navigate(R.id.homeActivity, null, null);
                        }
                        // With no activity, unit stays null, so the leave block below repeats the
                        // home check and the finish attempt.
                        Activity activity2 = inductionFormFragment4.getActivity();
                        if (activity2 != null) {
                            activity2.finish();
                            unit = Unit.INSTANCE;
                        } else {
                            unit = null;
                        }
                    }
                } else {
                    unit = null;
                }
                if (unit == null) {
                    NavController navController5 = inductionFormFragment4.navController;
                    if (navController5 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                    NavDestination currentDestination5 = navController5.getCurrentDestination();
                    boolean z3 = currentDestination5 != null && R.id.inductionFragment == currentDestination5.getId();
                    if (z3) {
                        navController5.navigate(R.id.homeActivity, null, null);
                    }
                    Activity activity3 = inductionFormFragment4.getActivity();
                    if (activity3 != null) {
                        activity3.finish();
                    }
                }
                return;
            }
        }
    }

    /**
     * Leaves every page as laid out, so the pager keeps its default scrolling look.
     */
    @Override
    public void transformPage(View page, float position) {
    }

    public InductionFormObserver(InductionFormFragment inductionFormFragment, int action) {
        this.action = action;
        this.fragment = inductionFormFragment;
    }
}
