/*
 * Runs one of several small UI steps on a fragment, dialog, player component or list row, packaged
 * as a Runnable. Each constructor stores its argument as the target and fixes the matching kind
 * number. run switches on that number, casts the target back, checks that it is not null, then
 * does the step: hiding a loading frame and showing a list, scrolling a list to a computed row,
 * dismissing a dialog, showing an error and leaving the screen, or clearing a stored flag before
 * scrolling. The runner keeps no state besides its two final fields.
 */
package app.dispatch3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.center.ui.MainCenterFragment;
import com.zalnerix.shop.ui.fragments.ShopProductFragment;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;
import com.zalnerix.training.components.PlayerExerciseComponent;
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseDetailsFragment;
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseListFragment;
import com.zalnerix.training.obsalin.fragment.ObsaLinSessionListFragment;
import com.zalnerix.training.trainingsession.fragment.SessionsTrainingFragment;
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment;
import app.training2.ExerciseViewHolder;
import app.training.ui.PercentAdapter;
import app.training.ui.PercentLoadDialog;
import app.prefs.CenterLocalPreferences;
import app.profile.progress.HealthProgressFragment;
import qr.ReadQrFragment;
import app.workout.adapter.TrainingSessionsAdapter;
import app.tasks.DelayedDialog;
import app.training.workout.WorkoutViewModel;

/**
 * Runnable that runs one of several posted callbacks; {@code kind} selects which one and
 * {@code target} is the object it acts on.
 */
public final class CallbackRunner implements Runnable {
    /**
     * Fixed by whichever constructor was called, from 4 to 17. run casts target to the type that
     * constructor took, so the kind and the target type must always change together.
     */
    public final int kind;

    /**
     * Holds a strong reference to the fragment, dialog, component or holder for as long as the
     * runner itself is kept, so a runner that is posted but not yet run keeps its screen
     * reachable.
     */
    public final Object target;

    @Override
    public final void run() {
        // There is no default branch, but the constructors only set kinds 4 to 17, so every runner
        // reaches exactly one case.
        switch (kind) {

            case 4: {
                MainCenterFragment fragment = (MainCenterFragment) target;
                // Kotlin's null check throws at once if target is null, instead of failing later
                // inside a view lookup.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                try {

                    // The stored scroll-to-contact flag is cleared before the scroll. If the
                    // scroll view lookup yields null and the cast call throws, the flag is still
                    // false when the catch swallows the NullPointerException.
                    CenterLocalPreferences localPrefs = new CenterLocalPreferences(fragment.requireContext());
                    localPrefs.getPrefs().edit().putBoolean(localPrefs.getScrollToContactKey(), false).apply();
                    ((ScrollView) fragment.findCachedView(R.id.scroll_center)).fullScroll(View.FOCUS_DOWN);
                }
                catch (NullPointerException e) {}
                break;
            }

            case 5: {
                DelayedDialog
                        dialog = (DelayedDialog) target;
                // Dismisses the dialog that built this runner. Nothing else is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog
                        .dismiss();
                break;
            }



            case 6: {
                HealthProgressFragment fragment = (HealthProgressFragment) target;
                final int requestCode = HealthProgressFragment.requestCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Shows the generic error message first, using the fragment's context, then tries
                // to leave the screen.
                Toast.makeText(fragment
                                .requireContext(),
                        R.string.txt_generic_error_message,
                        0).show();
                final ComponentActivity fragmentActivity = fragment
                        .getActivity();
                // getActivity is null once the fragment is detached, so in that case only the
                // toast appears and no back navigation happens.
                if (fragmentActivity != null) {
                    fragmentActivity
                            .onBackPressed();
                }
                break;
            }

            case 7: {
                final ReadQrFragment fragment = (ReadQrFragment) this.target;
                final boolean permissionRequested = ReadQrFragment.permissionRequested;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The reader view is looked up once for the null check and again for the call.
                // This step only makes it visible and does not start or configure decoding.
                if ((QRCodeReaderView) fragment.findViewByIdCached(R.id.qrdecoderview)
                        != null) {
                    ((QRCodeReaderView) fragment.findViewByIdCached(R.id.qrdecoderview))
                            .setVisibility(View.VISIBLE);
                }
                break;
            }
            case 8: {
                final ShopProductFragment fragment = (ShopProductFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");

                // A null binding means the Kotlin lateinit property was never set.
                // throwUninitializedPropertyAccessException throws in that case, so the code below
                // always sees a non-null binding.
                if (fragment.binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Only the loading frame is hidden here. Whatever content sits under it is left as
                // it is.
                final View bind = fragment.binding.frameLoading;
                if (bind != null) {
                    bind.setVisibility(View.GONE);
                }
                break;
            }

            case 9: {
                RegisterActivityLogsInCalendarDetailsFragment fragment = (RegisterActivityLogsInCalendarDetailsFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Swaps the observations result icon for the updating spinner. Each view is
                // changed only if its cached lookup returns non-null, so a missing view skips just
                // its own half.
                if ((ImageView) fragment.findCachedView(
                        R.id.iv_result_observations) != null) {
                    ((ImageView) fragment.findCachedView(
                            R.id.iv_result_observations))
                            .setVisibility(View.GONE);
                }
                if ((ProgressBar) fragment.findCachedView(
                        R.id.pb_updating_observations) != null) {
                    ((ProgressBar) fragment.findCachedView(R.id.pb_updating_observations))
                            .setVisibility(View.VISIBLE);
                }
                break;
            }

            case 10: {
                final PlayerExerciseComponent component = (PlayerExerciseComponent) this.target;
                final int defaultInt = PlayerExerciseComponent.DEFAULT_INT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(component, "this$0");
                // A null player view makes hideController throw a NullPointerException, which is
                // swallowed, so the step quietly does nothing.
                try {
                    component.playerView.hideController();
                }
                catch (NullPointerException e) {}
                break;
            }

            case 11: {
                final ObsaLinExerciseDetailsFragment fragment = (ObsaLinExerciseDetailsFragment) this.target;
                final int defaultIndex = ObsaLinExerciseDetailsFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Cases 11, 12 and 13 do the same two steps on three fragment types: reveal the
                // content list and hide the loading frame, each guarded by its own null check.
                if ((RecyclerView) fragment.findCachedView(R.id.recycler_self_training_content)
                        != null) {
                    ((RecyclerView) fragment.findCachedView(R.id.recycler_self_training_content))
                            .setVisibility(View.VISIBLE);
                }
                if ((FrameLayout) fragment.findCachedView(R.id.frame_loading)
                        != null) {
                    ((FrameLayout) fragment.findCachedView(R.id.frame_loading))
                            .setVisibility(View.GONE);
                }
                break;
            }

            case 12: {
                final ObsaLinExerciseListFragment fragment = (ObsaLinExerciseListFragment) this.target;
                final int defaultIndex = ObsaLinExerciseListFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same step as case 11, here for the exercise list fragment.
                if ((RecyclerView) fragment.findCachedView(R.id.recycler_self_training_content)
                        != null) {
                    ((RecyclerView) fragment.findCachedView(R.id.recycler_self_training_content))
                            .setVisibility(View.VISIBLE);
                }
                if ((FrameLayout) fragment.findCachedView(R.id.frame_loading)
                        != null) {
                    ((FrameLayout) fragment.findCachedView(R.id.frame_loading))
                            .setVisibility(View.GONE);
                }
                break;
            }

            case 13: {
                final ObsaLinSessionListFragment fragment = (ObsaLinSessionListFragment) this.target;
                final int defaultIndex = ObsaLinSessionListFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same step as case 11, here for the session list fragment.
                if ((RecyclerView) fragment.findCachedView(R.id.recycler_self_training_content)
                        != null) {
                    ((RecyclerView) fragment.findCachedView(R.id.recycler_self_training_content))
                            .setVisibility(View.VISIBLE);
                }
                if ((FrameLayout) fragment.findCachedView(R.id.frame_loading)
                        != null) {
                    ((FrameLayout) fragment.findCachedView(R.id.frame_loading))
                            .setVisibility(View.GONE);
                }
                break;
            }

            case 14: {
                final SessionsTrainingFragment fragment = (SessionsTrainingFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Nothing scrolls when the sessions list view is not found. The row index comes
                // from the adapter's own notion of the first incomplete session.
                if ((RecyclerView) fragment.findViewCached(R.id.recycler_training_sessions)
                        != null) {
                    RecyclerView recyclerView = (RecyclerView) fragment
                            .findViewCached(R.id.recycler_training_sessions);
                    // Without an adapter the index passed to scrollToPosition falls back to 0.
                    final TrainingSessionsAdapter adapters = fragment.adapter;
                    int index = 0;
                    if (adapters != null) {
                        // The value is passed to scrollToPosition unchanged, so it must be a valid
                        // adapter position.
                        index = adapters.getFirstIncompleteIndex();
                    }

                    recyclerView.scrollToPosition(index);
                }
                break;
            }

            case 15: {
                final WorkoutFragment fragment = (WorkoutFragment) target;
                final int defaultPosition = WorkoutFragment.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                if ((RecyclerView) fragment.findCachedView(R.id.recycler_workout)
                        != null) {
                    // The view model's exercise list is read again on every check. It is assumed
                    // not to change size while this loop runs.
                    WorkoutViewModel vm = fragment.getViewModel();
                    // first workout that is neither completed, validated nor cancelled
                    int index = -1;
                    // Example: workouts 0 and 1 completed and 2 open gives index 2, so scrollToPosition receives
                    // 3. No open workout, or an empty list, makes scrollToPosition receive 0.
                    int size = vm.getExerciseList().size();
                    // A workout counts as open only if it is not completed and both its validation
                    // date and its cancellation date are null or empty. An empty string counts the
                    // same as null. The first open workout stops the loop.
                    for (int i = 0; i < size; i++) {
                        if (!vm.getExerciseList().get(i).isCompleted()) {
                            String dateValidation = vm.getExerciseList().get(i).getDateValidation();
                            if (dateValidation == null || dateValidation.length() == 0) {
                                String dateCancelation = vm.getExerciseList().get(i).getDateCancelation();
                                if (dateCancelation == null || dateCancelation.length() == 0) {
                                    index = i;
                                    break;
                                }
                            }
                        }
                    }
                    ((RecyclerView) fragment.findCachedView(R.id.recycler_workout))
                            .scrollToPosition(index != -1 ? index + 1 : 0);
                }
                break;
            }


            case 16: {
                PercentLoadDialog dialog = (PercentLoadDialog) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Nothing scrolls when the percent list view is not found. Without an adapter the
                // row falls back to 0.
                if ((RecyclerView) dialog.findCachedView(R.id.list_percent_load)
                        != null) {
                    RecyclerView
                            recyclerView = (RecyclerView) dialog.findCachedView(R.id.list_percent_load);
                    final PercentAdapter adapters = dialog.adapter;
                    int index = 0;
                    if (adapters != null) {
                        // one row per 5 percent
                        final int percent = adapters.selectedPercent;
                        // Example: a selectedPercent of 50 gives 50/5-1 = 9. A selectedPercent of
                        // 5 gives row 0. Values 0 to 4 give -1, and integer division rounds toward
                        // zero, so -1 to -4 also give -1.
                        index = (percent / 5) - 1;
                        // A negative row is clamped to 0, so a low or unset selection scrolls to
                        // the top instead of passing a negative position.
                        if (index < 0) {
                            index = 0;
                        }
                    }
                    recyclerView.scrollToPosition(index);
                }
                break;
            }

            case 17: {
                final ExerciseViewHolder holder = (ExerciseViewHolder) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$0");
                // Same swap as case 9, but inside one list row's item view, and with no null
                // checks on the lookups.
                holder.itemView.findViewById(R.id.iv_result_observations)
                        .setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.pb_updating_observations)
                        .setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Each constructor pairs exactly one target type with its kind. That pairing is what makes the
     * cast in run match, and a new step needs a new constructor and a new case together.
     */
    public CallbackRunner(MainCenterFragment fragment) {
        this.kind = 4;
        this.target = fragment;
    }

    public CallbackRunner(DelayedDialog dialog) {
        this.kind = 5;
        this.target = dialog;
    }

    public CallbackRunner(HealthProgressFragment fragment) {
        this.kind = 6;
        this.target = fragment;
    }

    public CallbackRunner(ReadQrFragment fragment) {
        this.kind = 7;
        this.target = fragment;
    }

    public CallbackRunner(ShopProductFragment fragment) {
        this.kind = 8;
        this.target = fragment;
    }

    public CallbackRunner(RegisterActivityLogsInCalendarDetailsFragment fragment) {
        this.kind = 9;
        this.target = fragment;
    }

    public CallbackRunner(PlayerExerciseComponent component) {
        this.kind = 10;
        this.target = component;
    }

    public CallbackRunner(ObsaLinExerciseDetailsFragment fragment) {
        this.kind = 11;
        this.target = fragment;
    }

    public CallbackRunner(ObsaLinExerciseListFragment fragment) {
        this.kind = 12;
        this.target = fragment;
    }

    public CallbackRunner(ObsaLinSessionListFragment fragment) {
        this.kind = 13;
        this.target = fragment;
    }

    public CallbackRunner(SessionsTrainingFragment fragment) {
        this.kind = 14;
        this.target = fragment;
    }

    public CallbackRunner(WorkoutFragment fragment) {
        this.kind = 15;
        this.target = fragment;
    }

    public CallbackRunner(PercentLoadDialog dialog) {
        this.kind = 16;
        this.target = dialog;
    }

    public CallbackRunner(ExerciseViewHolder holder) {
        this.kind = 17;
        this.target = holder;
    }
}
