/*
 * Handles two LiveData results for the screen that lists classes and sports to log in the
 * calendar. Type 0 receives the elements to choose from. It hides the loading frame, then either
 * redraws the existing adapter and updates its header's empty state, or on the first emission
 * builds the adapter, attaches it to the recycler and fades the list in. Any other type receives a
 * save result: true closes the hosting activity, and false shows a non-cancelable error result
 * screen with a retry button. A null element list shows a long generic error toast.
 */
package app.navigation.args;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarFragment;

import app.adapters.multi.ResultScreenFragment;
import app.exercise.actions.FilterCallbacks;
import app.workout.adapter.AddOrReplaceExerciseAdapter;

public final class CalendarFragmentObserver implements Observer {
    // Selects which of the bundled observers this instance runs
    public final int type;
    /**
     * Screen whose views, sportAdapter field and child fragment manager are used here; requireView
     * and requireContext throw if it is detached.
     */
    public final RegisterActivityLogsInCalendarFragment fragment;

    public CalendarFragmentObserver(RegisterActivityLogsInCalendarFragment registerActivityLogsInCalendarFragment, int i) {
        this.type = i;
        this.fragment = registerActivityLogsInCalendarFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only 0 selects the element-list branch; every other value treats the emitted object as a
        // Boolean save result.
        switch (this.type) {
            case 0:
                RegisterActivityLogsInCalendarFragment registerActivityLogsInCalendarFragment = this.fragment;
                ElementsToAddOrReplace elementsToAddOrReplace = (ElementsToAddOrReplace) obj;
                int i = RegisterActivityLogsInCalendarFragment.initialCount;
                Intrinsics.checkNotNullParameter(registerActivityLogsInCalendarFragment, "this$0");
                ((FrameLayout) registerActivityLogsInCalendarFragment.requireView().findViewById(R.id.frame_loading)).setVisibility(View.GONE);
                kotlin.Unit unit = null;
                if (elementsToAddOrReplace != null) {
                    // When an adapter already exists, the new elements object is not handed to it;
                    // it is only told to redraw from what it already holds.
                    AddOrReplaceExerciseAdapter elementsAdapter = registerActivityLogsInCalendarFragment.sportAdapter;
                    if (elementsAdapter != null) {
                        FilterCallbacks emptyStateListener = elementsAdapter.getHeaderHolder();
                        if (emptyStateListener != null) {
                            // Example: a content count of 0 switches the header's empty state on,
                            // and a count of 3 switches it off.
                            emptyStateListener.setEmptyState(elementsAdapter.getContentCount() == 0);
                        }
                        elementsAdapter.notifyDataSetChanged();
                        unit = kotlin.Unit.INSTANCE;
                    }
                    // Reached only when sportAdapter was still null, which is the first emission.
                    if (unit == null) {
                        // A single choice (type 1): one class or sport is logged at a time.
                        registerActivityLogsInCalendarFragment.sportAdapter = new AddOrReplaceExerciseAdapter(1, elementsToAddOrReplace, registerActivityLogsInCalendarFragment.getChildFragmentManager(), registerActivityLogsInCalendarFragment);
                        RecyclerView recyclerView = (RecyclerView) registerActivityLogsInCalendarFragment.requireView().findViewById(R.id.recycler_sport_activity_in_calendar);
                        recyclerView.setAdapter(registerActivityLogsInCalendarFragment.sportAdapter);
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_sport_activity_in_calendar");
                        // The fade-in plays only when the adapter is first created; later
                        // emissions update the list without animation.
                        recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.anim_fade_in));
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    unit = kotlin.Unit.INSTANCE;
                }
                if (unit == null) {
                    // The duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(registerActivityLogsInCalendarFragment.requireContext(), R.string.txt_generic_error_message, 1).show();
                    return;
                }
                return;
            default:
                RegisterActivityLogsInCalendarFragment registerActivityLogsInCalendarFragment2 = this.fragment;
                // A null Boolean fails the check below with an exception instead of counting as
                // false.
                Boolean result = (Boolean) obj;
                int i2 = RegisterActivityLogsInCalendarFragment.initialCount;
                Intrinsics.checkNotNullParameter(registerActivityLogsInCalendarFragment2, "this$0");
                ((FrameLayout) registerActivityLogsInCalendarFragment2.requireView().findViewById(R.id.frame_loading)).setVisibility(View.GONE);
                Intrinsics.checkNotNullExpressionValue(result, "result");
                // Success finishes the whole hosting activity, not just this fragment.
                if (result.booleanValue()) {
                    Activity it = registerActivityLogsInCalendarFragment2.getActivity();
                    if (it != null) {
                        it.finish();
                        return;
                    }
                    return;
                }
                ((FrameLayout) registerActivityLogsInCalendarFragment2.requireView().findViewById(R.id.frame_loading)).setVisibility(View.GONE);
                FragmentManager childFragmentManager = registerActivityLogsInCalendarFragment2.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                Context context = registerActivityLogsInCalendarFragment2.requireContext();
                String string = context.getString(R.string.txt_ops);
                String string2 = context.getString(R.string.txt_something_didnt_go_well);
                String string3 = context.getString(R.string.msg_impossible_to_perform_the_action);
                String string4 = context.getString(R.string.txt_password_update_error_message_2);
                String string5 = context.getString(R.string.btn_txt_try_again);
                LevelResultScreen levelResultScreen = LevelResultScreen.ERROR;
                ResultData resultData = new ResultData();
                resultData.setTitle(string);
                resultData.setSubtitle(string2);
                resultData.setText1(string3);
                resultData.setText2(string4);
                resultData.setTextButton1(string5);
                // The result screen is set up as a non-cancelable ERROR screen of DOUBLE_TEXT
                // type, with two body texts and one button label.
                resultData.setCancelable(false);
                resultData.setType(TypeResultScreen.DOUBLE_TEXT);
                resultData.setLevel(levelResultScreen);
                ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                resultScreenFragment.setResultData(resultData);
                // Shown on the child fragment manager under the tag TRY_AGAIN_DIALOG, so it can be
                // found by that tag.
                resultScreenFragment.show(childFragmentManager, "TRY_AGAIN_DIALOG");
                return;
        }
    }
}
