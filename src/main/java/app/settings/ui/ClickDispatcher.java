/*
 * Routes taps from many screens and list rows through one View.OnClickListener. Each constructor
 * stores the object it is given in target and a fixed number in kind. onClick switches on kind,
 * casts target back to that type and runs the matching action. The actions are: going back or
 * finishing the host activity, navigating with a NavController, hiding a list and showing a
 * loading frame before asking a view model to reload, toggling an expandable card with animations,
 * and forwarding the tap to a listener, delegate or view model. Both fields are final, so an
 * instance keeps the pairing it was built with and acts only on that one target.
 */
package app.settings.ui;

import app.calendar.register.RegisterActivityContinuationKt;
import app.calendar.register.RegisterSportContinuationKt;
import com.zalnerix.common.entities.api.training.addreplace.Sport;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.multi.ResultScreenFragment;
import app.calendar.register.RegisterActivityViewModel;
import app.list.holder.CheckableRowHolder;
import app.navigation.WorkoutTabListener;
import app.random.CoroutineLauncher;
import app.obsalin.observers.ObsaLinExerciseDetailsFragmentArgs;
import app.shop.category.CategoryViewHolder;
import app.shop.category.ProductImagesViewHolder;
import app.shop3.CustomerAccessTokenLoader;
import app.shop3.ShopProductsDetailsViewModel;
import app.training.calendar.AddElementViewHolder;
import app.training.calendar.CalendarListener;
import app.training.editparams.EditParameter;
import app.training.ui.ExerciseDialogHelper;
import app.training.workout.AddOrReplaceExerciseViewModel;
import app.training.workout.WorkoutDetailsViewModel;
import app.ui.animation.HideViewOnAnimationEnd;
import app.util.LogUtils;
import app.view.holder.ComponentHolder;
import app.workout.adapter.SessionHistoryListener;

import productbinding.FragmentShopProductBinding;


import callbacks.RegisterActivityCallbacks;

import kotlin.collections.CollectionsKt;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.settings.ui.PersonalInformationSettingsFragment;
import com.zalnerix.settings.ui.PrivacyPolicyFragment;
import com.zalnerix.settings.ui.TermsOfUseSettingsFragment;
import com.zalnerix.shop.ui.fragments.ShopProductFragment;
import com.zalnerix.timetablebooking.ui.fragment.MainTimetableBookingFragment;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarFragment;
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseDetailsFragment;
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseListFragment;
import com.zalnerix.training.obsalin.fragment.ObsaLinSessionListFragment;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseFragment;
import com.zalnerix.training.trainingsession.fragment.HistoricalSessionsFragment;
import com.zalnerix.training.trainingsession.fragment.SessionsTrainingFragment;
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment;
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment;
import com.zalnerix.virtualclasses.ui.fragment.VirtualClassesFragment;
import com.zalnerix.wallet.fragment.WalletFragment;

import app.tasks.DelayedDialog;

import kotlin.Pair;
import kotlin.Unit;


import wallet.viewmodel.LoyaltyViewModel;

import loyaltyui.LoyaltyPaymentFragment;
import loyaltyui.LoyaltyPointsFragment;

import java.util.ArrayList;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class ClickDispatcher
implements View.OnClickListener {
    /**
     * Branch selector for onClick, set only by the constructors to a value from 0 to 23. Each
     * value must stay paired with the target type its branch casts to, or the first tap throws
     * ClassCastException. Value 23 has no case label and is handled by the default branch.
     */
    public final int kind;
    /**
     * The screen, holder, parameter or listener the tap acts on. It is typed Object so one class
     * can serve all 24 constructors; each branch casts it back.
     */
    public final Object target;

    public ClickDispatcher(LoyaltyPointsFragment fragment) {
        this.kind = 21;
        this.target = fragment;
    }

    public ClickDispatcher(LoyaltyPaymentFragment fragment) {
        this.kind = 22;
        this.target = fragment;
    }

    public ClickDispatcher(CalendarListener listener) {
        this.kind = 8;
        this.target = listener;
    }

    public ClickDispatcher(PersonalInformationSettingsFragment fragment) {
        this.kind = 0;
        this.target = fragment;
    }

    public ClickDispatcher(PrivacyPolicyFragment fragment) {
        this.kind = 1;
        this.target = fragment;
    }

    public ClickDispatcher(TermsOfUseSettingsFragment fragment) {
        this.kind = 2;
        this.target = fragment;
    }

    public ClickDispatcher(ShopProductFragment fragment) {
        this.kind = 6;
        this.target = fragment;
    }

    public ClickDispatcher(MainTimetableBookingFragment fragment) {
        this.kind = 7;
        this.target = fragment;
    }

    public ClickDispatcher(RegisterActivityLogsInCalendarFragment fragment) {
        this.kind = 9;
        this.target = fragment;
    }

    public ClickDispatcher(ObsaLinExerciseDetailsFragment fragment) {
        this.kind = 11;
        this.target = fragment;
    }

    public ClickDispatcher(ObsaLinExerciseListFragment fragment) {
        this.kind = 12;
        this.target = fragment;
    }

    public ClickDispatcher(ObsaLinSessionListFragment fragment) {
        this.kind = 13;
        this.target = fragment;
    }

    public ClickDispatcher(AddOrReplaceExerciseFragment fragment) {
        this.kind = 15;
        this.target = fragment;
    }

    public ClickDispatcher(HistoricalSessionsFragment fragment) {
        this.kind = 16;
        this.target = fragment;
    }

    public ClickDispatcher(SessionsTrainingFragment fragment) {
        this.kind = 17;
        this.target = fragment;
    }

    public ClickDispatcher(WorkoutFragment fragment) {
        this.kind = 18;
        this.target = fragment;
    }

    public ClickDispatcher(WorkoutDetailsFragment fragment) {
        this.kind = 19;
        this.target = fragment;
    }

    public ClickDispatcher(VirtualClassesFragment fragment) {
        this.kind = 20;
        this.target = fragment;
    }

    /**
     * The only kind without its own case label; its tap is handled by the default branch of
     * onClick.
     */
    public ClickDispatcher(WalletFragment fragment) {
        this.kind = 23;
        this.target = fragment;
    }

    public ClickDispatcher(EditParameter editParameter) {
        this.kind = 10;
        this.target = editParameter;
    }

    public ClickDispatcher(CheckableRowHolder subFilterView) {
        this.kind = 3;
        this.target = subFilterView;
    }

    public ClickDispatcher(CategoryViewHolder holder) {
        this.kind = 4;
        this.target = holder;
    }

    public ClickDispatcher(ProductImagesViewHolder holder) {
        this.kind = 5;
        this.target = holder;
    }

    /**
     * The holder's secondary, tertiary and quaternary fields are read when the tap arrives, not
     * when this listener is built.
     */
    public ClickDispatcher(ComponentHolder holder) {
        this.kind = 14;
        this.target = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                // Every constructor sets a kind from 0 to 23 and all but 23 have a case, so only a
                // WalletFragment target reaches this cast.
                WalletFragment fragment = (WalletFragment)this.target;
                int stability = WalletFragment.STABILITY;
                NavController navController = fragment.navController;
                // An unset navController throws UninitializedPropertyAccessException through
                // Intrinsics instead of navigating.
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                NavDestination destination = navController.getCurrentDestination();
                // Navigates to the QR screen only while navController.getCurrentDestination() is non-null and its u
                // equals R.id.walletFragment. Otherwise the tap is ignored.
                if (destination != null && R.id.walletFragment == destination.getId()) {
                    navController.navigate(R.id.nav_to_qr, null, null);
                }
                return;
            }
            case 22: {
                LoyaltyPaymentFragment fragment = (LoyaltyPaymentFragment)this.target;
                int stability = LoyaltyPaymentFragment.STABILITY;
                // Without a context the tap is dropped before the navController check, so a
                // fragment with no context neither throws nor navigates.
                if (fragment.getContext() == null) return;
                NavController navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle = new Bundle();
                // The URL is a format string filled with the user key and the center id. centerId
                // is parsed with Integer.parseInt, so an empty or non-numeric value throws
                // NumberFormatException here and no navigation happens.
                String url = fragment.requireContext().getString(R.string.url_base_payments, fragment.getViewModel().userKey.get(), Integer.valueOf(Integer.parseInt(fragment.getViewModel().centerId.get())));
                Intrinsics.checkNotNullExpressionValue(url, "context.getString(\n     \u2026n,\n        centerId\n    )");
                // The built address travels to the next destination in the bundle under the key
                // URL_CUSTOM.
                bundle.putString("URL_CUSTOM", url);
                NavDestination destination = navController.getCurrentDestination();
                // The webview is opened only while navController.getCurrentDestination() is non-null and its id equals
                // R.id.walletFragment. In every other case the tap builds the bundle but does
                // nothing with it.
                if (destination != null && R.id.walletFragment == destination.getId()) {
                    navController.navigate(R.id.nav_to_webview, bundle, null);
                }
                return;
            }
            case 21: {
                LoyaltyPointsFragment fragment = (LoyaltyPointsFragment)this.target;
                int stability = LoyaltyPointsFragment.STABILITY;
                // The analytics event is logged before getSchemaExternalApp is called, so the tap
                // is counted even if that call fails.
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("Evnt_Btn_LoyaltyScreen_CanjearPuntos", null);
                LoyaltyViewModel viewModel = fragment.getViewModel();
                viewModel.getSchemaExternalApp();
                return;
            }
            case 20: {
                Fragment fragment = (VirtualClassesFragment)this.target;
                int stability = VirtualClassesFragment.STABILITY;
                Activity activity = fragment.getActivity();
                // When getActivity() gives null there is no activity to finish and the tap is ignored.
                if (activity == null) return;
                activity.finish();
                return;
            }
            case 19: {
                WorkoutDetailsFragment fragment = (WorkoutDetailsFragment)this.target;
                // Only the two button ids below are acted on. A tap from any other view bound to
                // this listener returns without effect.
                int id = view.getId();
                if (id == R.id.btn_canceled) {
                    ExerciseDialogHelper helper = ExerciseDialogHelper.INSTANCE;
                    Context context = fragment.requireContext();
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    // The reason picked (index 0..2) is sent as 1..3.
                    helper.showCancelExerciseDialog(context, fragmentManager, index -> fragment.getViewModel().cancelExercise(fragment.getArgs().getExercise().getIdWorkoutHeader(), fragment.getArgs().getExercise().getIdExerciseDetail(), index + 1));
                    return;
                }
                if (id != R.id.btn_completed) return;
                // If timer is null, validation still runs, only without showing it.
                DelayedDialog timer = fragment.timer;
                if (timer != null) {
                    timer.show();
                }
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("Evnt_Btn_Flot_EntrenoDetalle_ValidarEjer", null);
                WorkoutDetailsViewModel viewModel = fragment.getViewModel();
                Exercise exercise = fragment.getArgs().getExercise();
                // The exercise validated is the one from the fragment's navigation args, that is,
                // the one the screen was opened with.
                viewModel.validateExercise(exercise);
                return;
            }
            case 18: {
                WorkoutFragment fragment = (WorkoutFragment)this.target;
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("Evnt_Btn_Flot_EntrenoDetalle_FinEntreno", null);
                ArrayList<Exercise> exercises = fragment.getViewModel().getExerciseList();
                boolean hasPending = false;
                // an exercise is pending when it is neither completed, validated nor cancelled
                for (Exercise exercise : exercises) {
                    if (exercise.isCompleted()) continue;
                    String dateValidation = exercise.getDateValidation();
                    if (dateValidation != null && dateValidation.length() != 0) continue;
                    String dateCancelation = exercise.getDateCancelation();
                    if (dateCancelation != null && dateCancelation.length() != 0) continue;
                    // Example: for three exercises, one completed, one with a non-empty validation
                    // date, and one not completed with null or empty dates, the third sets
                    // hasPending and the loop stops there.
                    hasPending = true;
                    break;
                }
                // A pending exercise opens a three-button warning. With none pending, finishing
                // goes straight to the satisfaction dialog, called with false.
                if (hasPending) {
                    TypeResultScreen screenType = TypeResultScreen.TRIPLE_BUTTON_TEXT;
                    LevelResultScreen screenLevel = LevelResultScreen.WARNING;
                    String title = fragment.getString(R.string.txt_warning);
                    String message = fragment.getString(R.string.txt_exercises_not_validated);
                    String question = fragment.getString(R.string.txt_want_to_validate_them);
                    String validateAll = fragment.getString(R.string.txt_answer_validate_all_exercise);
                    String finishWithoutValidating = fragment.getString(R.string.txt_answer_finish_without_validating);
                    String continueSession = fragment.getString(R.string.txt_answer_continue_session);
                    WorkoutTabListener listener = new WorkoutTabListener(fragment);
                    // ResultData is built by position: title, message and question fill the first
                    // three slots, and the three answer labels follow after two nulls. The
                    // WorkoutTabListener on this fragment sits second to last. Any change to the
                    // constructor's order must be matched here.
                    ResultData data = new ResultData(title, message, question, null, null, validateAll, finishWithoutValidating, continueSession, null, null, null, null, null, null, null, true, screenType, screenLevel, null, null, null, listener, null);
                    ResultScreenFragment dialog = new ResultScreenFragment();
                    dialog.setResultData(data);
                    // The dialog is shown in the child fragment manager under the tag
                    // DIALOG_VALIDATE_EXERCISE_TAG.
                    dialog.show(fragment.getChildFragmentManager(), "DIALOG_VALIDATE_EXERCISE_TAG");
                    return;
                }
                fragment.showSatisfactionDialog(false);
                return;
            }
            case 17: {
                SessionsTrainingFragment fragment = (SessionsTrainingFragment)this.target;
                // If findViewCached gives null, checkNotNullExpressionValue throws before any
                // animation starts.
                View snackbar = fragment.findViewCached(R.id.snackbar_training_progress);
                Intrinsics.checkNotNullExpressionValue(snackbar, "snackbar_training_progress");
                Animation animation = AnimationUtils.loadAnimation(snackbar.getContext(), R.anim.anim_bottom_down);
                snackbar.startAnimation(animation);
                // Visibility is set to GONE right after the slide-down animation starts, not in an
                // animation listener as in kinds 3 and 4.
                snackbar.setVisibility(View.GONE);
                return;
            }
            case 16: {
                Fragment fragment = (HistoricalSessionsFragment)this.target;
                ComponentActivity activity = fragment.getActivity();
                // Back is delegated to the activity. The tap is ignored when getActivity() gives null.
                if (activity == null) return;
                activity.onBackPressed();
                return;
            }
            case 15: {
                AddOrReplaceExerciseFragment fragment = (AddOrReplaceExerciseFragment)this.target;
                // The button area, the list and the loading frame are looked up through
                // requireView, which throws if the fragment has no view.
                View buttonLayout = (FrameLayout)fragment.requireView().findViewById(R.id.layout_button_add_or_replace);
                Intrinsics.checkNotNullExpressionValue(buttonLayout, "layout_button_add_or_replace");
                Animation animation = AnimationUtils.loadAnimation(buttonLayout.getContext(), R.anim.anim_bottom_down);
                buttonLayout.startAnimation(animation);
                // The button and list are hidden and the loading frame is shown before any view
                // model call, so the screen shows loading while the work runs.
                buttonLayout.setVisibility(View.GONE);
                ((RecyclerView)fragment.requireView().findViewById(R.id.recycler_add_replace_exercise)).setVisibility(View.GONE);
                ((FrameLayout)fragment.requireView().findViewById(R.id.frame_loading)).setVisibility(View.VISIBLE);
                // Action 1 takes the replace path with the single exercise from the nav args. Any
                // other action adds every element currently selected, along with the basic data
                // from the args.
                if (fragment.getNavArgs().getAction() == 1) {
                    AddOrReplaceExerciseViewModel viewModel = fragment.getViewModel();
                    Exercise exercise = fragment.getNavArgs().getBasicData().getExercise();
                    Object job;
                    if (exercise == null) {
                        job = null;
                    } else {
                        try {
                            viewModel.replaceExercise(exercise); job = Unit.INSTANCE;
                        }
                        catch (Exception exception) {
                            // Both failure paths post null to replaceResult exactly once: here
                            // when launching throws, and below when there is no exercise. Setting
                            // job to Unit.INSTANCE keeps the null check below from posting a second time.
                            viewModel.getBodyPartToAddResult().setValue(null);
                            job = Unit.INSTANCE;
                        }
                    }
                    if (job != null) return;
                    viewModel.getBodyPartToAddResult().setValue(null);
                    return;
                }
                AddOrReplaceExerciseViewModel viewModel = fragment.getViewModel();
                viewModel.addSelectedElements(viewModel.getElementsToAddOrReplace().getElementsSelectedToAddOrReplace(), fragment.getNavArgs().getBasicData());
                return;
            }
            case 14: {
                ComponentHolder holder = (ComponentHolder)this.target;
                ((SessionHistoryListener)holder.quaternary).onSessionsSelected((Exercise)holder.secondary, (ArrayList)((Pair) holder.tertiary).getSecond());
                return;
            }
            case 13: {
                // Kinds 13, 12 and 11 follow one pattern: hide the content list, show the loading
                // frame, then ask a view model to check for a new training plan. Only the view
                // model and the id taken from the args differ.
                ObsaLinSessionListFragment fragment = (ObsaLinSessionListFragment)this.target;
                int stability = ObsaLinSessionListFragment.STABILITY;
                ((RecyclerView)fragment.findCachedView(R.id.recycler_self_training_content)).setVisibility(View.GONE);
                ((FrameLayout)fragment.findCachedView(R.id.frame_loading)).setVisibility(View.VISIBLE);
                // Here the id passed is the workout header id from the args.
                fragment.getRoutineViewModel().checkNewTrainingPlan(fragment.getArgs().getIdWorkoutHeader());
                return;
            }
            case 12: {
                ObsaLinExerciseListFragment fragment = (ObsaLinExerciseListFragment)this.target;
                int stability = ObsaLinExerciseListFragment.STABILITY;
                ((RecyclerView)fragment.findCachedView(R.id.recycler_self_training_content)).setVisibility(View.GONE);
                ((FrameLayout)fragment.findCachedView(R.id.frame_loading)).setVisibility(View.VISIBLE);
                // Here the id passed is the id of the workout info in the args.
                fragment.getViewModel().checkNewTrainingPlan(fragment.getArgs().getWorkoutInfo().getId());
                return;
            }
            case 11: {
                ObsaLinExerciseDetailsFragment fragment = (ObsaLinExerciseDetailsFragment)this.target;
                int stability = ObsaLinExerciseDetailsFragment.STABILITY;
                ((RecyclerView)fragment.findCachedView(R.id.recycler_self_training_content)).setVisibility(View.GONE);
                ((FrameLayout)fragment.findCachedView(R.id.frame_loading)).setVisibility(View.VISIBLE);
                // args$delegate must hold ObsaLinExerciseDetailsFragmentArgs; the item id
                // from it selects the details to load.
                fragment.getDetailsViewModel().checkNewTrainingPlan(fragment.getArgs().getExerciseInfo().getId());
                return;
            }
            case 10: {
                EditParameter editParameter = (EditParameter)this.target;
                RegisterActivityCallbacks listener = editParameter.listener;
                // With no listener set, the edit tap is dropped.
                if (listener == null) return;
                listener.onEditClicked();
                return;
            }
            case 9: {
                RegisterActivityLogsInCalendarFragment fragment = (RegisterActivityLogsInCalendarFragment)this.target;
                int stability = RegisterActivityLogsInCalendarFragment.initialCount;
                ((FrameLayout)fragment.requireView().findViewById(R.id.frame_loading)).setVisibility(View.VISIBLE);
                // The loading frame is shown before any register call and is not hidden in this
                // method. Sub-filter id 13 registers the selected sports; any other id registers
                // the selected activities, so one tap registers either sports or activities, never
                // both.
                if (13 == fragment.getArgs().getSubFilterId()) {
                    // Each selected sport gets its own register call, all with null, the same
                    // timeInMillis from the args and an empty string. An empty selection registers
                    // nothing.
                    for (Sport sport : CollectionsKt.toList(fragment.elementsToAddOrReplace.getElementsSelectedToAddOrReplace().getSportsSelected()))
                        RegisterSportContinuationKt.registerSport(fragment.getCalendarViewModel(), sport, null, fragment.getArgs().getTimeInMillis(), "");
                    return;
                }
                // Each selected activity is registered the same way as the sports above, with the
                // same time and arguments.
                for (com.zalnerix.common.entities.api.training.addreplace.Activity activity : CollectionsKt.toList(fragment.elementsToAddOrReplace.getElementsSelectedToAddOrReplace().getActivitiesSelected()))
                    RegisterActivityContinuationKt.registerActivity(fragment.getCalendarViewModel(), activity, null, fragment.getArgs().getTimeInMillis(), "");
                return;
            }
            case 8: {
                CalendarListener listener = (CalendarListener)this.target;
                int defaultId = AddElementViewHolder.DEFAULT_ID;
                // Closing is left entirely to the listener.
                listener.onClose();
                return;
            }
            case 7: {
                Fragment fragment = (MainTimetableBookingFragment)this.target;
                int stability = MainTimetableBookingFragment.STABILITY;
                ComponentActivity activity = fragment.getActivity();
                // As in kinds 0, 1, 2 and 16, back is handed to the host activity, and a fragment
                // with no activity ignores the tap.
                if (activity == null) return;
                activity.onBackPressed();
                return;
            }
            case 6: {
                ShopProductFragment fragment = (ShopProductFragment)this.target;
                FragmentShopProductBinding binding = fragment.binding;
                // An unset binding throws UninitializedPropertyAccessException before the loading
                // frame is shown.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.frameLoading.setVisibility(View.VISIBLE);
                ShopProductsDetailsViewModel viewModel = fragment.getViewModel();
                // The loading frame is made visible first and is not hidden here. The access token
                // load then runs inside a coroutine launched on the view model's IO scope.
                CoroutineLauncher.launch(LogUtils.IOScope(viewModel), null, 0, (scope, continuation) -> new CustomerAccessTokenLoader(viewModel).load(continuation), 3, null);
                return;
            }
            case 5: {
                ProductImagesViewHolder holder = (ProductImagesViewHolder)this.target;
                int viewType = ProductImagesViewHolder.VIEW_TYPE;
                // The tap is forwarded to the holder's delegate, and nothing else happens here.
                holder.delegate.onActionClick();
                return;
            }
            case 4: {
                CategoryViewHolder holder = (CategoryViewHolder)this.target;
                int viewType = CategoryViewHolder.VIEW_TYPE;
                // 8 is View.GONE, so a collapsed card opens and any other visibility closes it,
                // and repeated taps toggle. Example: with content GONE, the tap plays the open
                // animation, sets it VISIBLE and rotates the arrow right; the next tap plays the
                // close animation and rotates the arrow left.
                if (holder.binding.content.getVisibility() == 8) {
                    View content = holder.binding.content;
                    Intrinsics.checkNotNullExpressionValue(content, "binding.contentSubfilterShopCategory");
                    content.startAnimation(AnimationUtils.loadAnimation(content.getContext(), R.anim.anim_translate_open_card));
                    // Opening sets VISIBLE right away, so the content is shown while the open
                    // animation runs.
                    content.setVisibility(View.VISIBLE);
                    ImageView arrow = holder.binding.icon;
                    Intrinsics.checkNotNullExpressionValue(arrow, "binding.ivItemIntakeArrow");
                    arrow.startAnimation(AnimationUtils.loadAnimation(arrow.getContext(), R.anim.anim_rotate_right));
                    return;
                }
                View content = holder.binding.content;
                Intrinsics.checkNotNullExpressionValue(content, "binding.contentSubfilterShopCategory");
                Animation animation = AnimationUtils.loadAnimation(content.getContext(), R.anim.anim_translate_close_card);
                // Closing does not change visibility here; the content view is handed to a
                // HideViewOnAnimationEnd set as the close animation's listener.
                animation.setAnimationListener(new HideViewOnAnimationEnd(content));
                content.startAnimation(animation);
                ImageView arrow = holder.binding.icon;
                Intrinsics.checkNotNullExpressionValue(arrow, "binding.ivItemIntakeArrow");
                arrow.startAnimation(AnimationUtils.loadAnimation(arrow.getContext(), R.anim.anim_rotate_left));
                return;
            }
            case 3: {
                CheckableRowHolder subFilterView = (CheckableRowHolder)this.target;
                int viewType = CategoryViewHolder.VIEW_TYPE;
                // Same toggle as kind 4, applied to the row holder's own content and icon fields
                // instead of a binding.
                if (subFilterView.content.getVisibility() == 8) {
                    View content = subFilterView.content;
                    Intrinsics.checkNotNullExpressionValue(content, "subFilterView.contentSubsubfilterShopCategory");
                    content.startAnimation(AnimationUtils.loadAnimation(content.getContext(), R.anim.anim_translate_open_card));
                    content.setVisibility(View.VISIBLE);
                    ImageView arrow = subFilterView.icon;
                    Intrinsics.checkNotNullExpressionValue(arrow, "subFilterView.ivItemIntakeArrowSubFilter");
                    arrow.startAnimation(AnimationUtils.loadAnimation(arrow.getContext(), R.anim.anim_rotate_right));
                    return;
                }
                View content = subFilterView.content;
                Intrinsics.checkNotNullExpressionValue(content, "subFilterView.contentSubsubfilterShopCategory");
                Animation animation = AnimationUtils.loadAnimation(content.getContext(), R.anim.anim_translate_close_card);
                animation.setAnimationListener(new HideViewOnAnimationEnd(content));
                content.startAnimation(animation);
                ImageView arrow = subFilterView.icon;
                Intrinsics.checkNotNullExpressionValue(arrow, "subFilterView.ivItemIntakeArrowSubFilter");
                arrow.startAnimation(AnimationUtils.loadAnimation(arrow.getContext(), R.anim.anim_rotate_left));
                return;
            }
            case 2: {
                Fragment fragment = (TermsOfUseSettingsFragment)this.target;
                int stability = TermsOfUseSettingsFragment.STABILITY;
                // Kinds 2, 1 and 0 behave the same: back goes to the host activity, and a fragment
                // with no activity ignores the tap.
                ComponentActivity activity = fragment.getActivity();
                if (activity == null) return;
                activity.onBackPressed();
                return;
            }
            case 1: {
                Fragment fragment = (PrivacyPolicyFragment)this.target;
                int stability = PrivacyPolicyFragment.STABILITY;
                ComponentActivity activity = fragment.getActivity();
                if (activity == null) return;
                activity.onBackPressed();
                return;
            }
            case 0: {
                Fragment fragment = (PersonalInformationSettingsFragment)this.target;
                int stability = PersonalInformationSettingsFragment.STABILITY;
                ComponentActivity activity = fragment.getActivity();
                if (activity == null) return;
                activity.onBackPressed();
                return;
            }
        }
    }
}
