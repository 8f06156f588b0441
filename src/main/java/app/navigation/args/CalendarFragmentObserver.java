package app.navigation.args;

import android.app.Activity;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.a_2;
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
import app.training.calendar.ElementsAdapter;
import listener.EmptyStateListener;

/**
 * Observer for the register screen. Type 0 receives the elements to list, any other value receives
 * a save result.
 */
public final class CalendarFragmentObserver implements Observer {
    // Selects which of the bundled observers this instance runs
    public final int type;
    public final RegisterActivityLogsInCalendarFragment fragment;

    public CalendarFragmentObserver(RegisterActivityLogsInCalendarFragment registerActivityLogsInCalendarFragment, int i) {
        this.type = i;
        this.fragment = registerActivityLogsInCalendarFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                RegisterActivityLogsInCalendarFragment registerActivityLogsInCalendarFragment = this.fragment;
                ElementsToAddOrReplace elementsToAddOrReplace = (ElementsToAddOrReplace) obj;
                int i = RegisterActivityLogsInCalendarFragment.initialCount;
                a_2.f(registerActivityLogsInCalendarFragment, "this$0");
                ((FrameLayout) registerActivityLogsInCalendarFragment._$_findCachedViewById(R.id.frame_loading)).setVisibility(8);
                // The loading overlay is hidden first, even when the payload is null.
                fk.o_2 unit = null;
                if (elementsToAddOrReplace != null) {
                    ElementsAdapter elementsAdapter = registerActivityLogsInCalendarFragment.elementsAdapter;
                    if (elementsAdapter != null) {
                        // An existing adapter is not given the new payload. Only its empty state
                        // and a.b() run against the elements it already holds.
                        EmptyStateListener emptyStateListener = elementsAdapter.emptyStateListener;
                        if (emptyStateListener != null) {
                            // The empty state is true exactly when the adapter holds 0 elements.
                            emptyStateListener.onEmptyStateChanged(elementsAdapter.getElementsCount() == 0);
                        }
                        elementsAdapter.a.b();
                        unit = fk.o_2.a;
                    }
                    // No adapter yet: create it and fade the list in
                    if (unit == null) {
                        // The first non-null payload builds the adapter. The payload is used only
                        // at this point.
                        registerActivityLogsInCalendarFragment.elementsAdapter = new ElementsAdapter(registerActivityLogsInCalendarFragment.getRegisterArgs().args, elementsToAddOrReplace, registerActivityLogsInCalendarFragment);
                        ((RecyclerView) registerActivityLogsInCalendarFragment._$_findCachedViewById(R.id.recycler_sport_activity_in_calendar)).setAdapter(registerActivityLogsInCalendarFragment.elementsAdapter);
                        RecyclerView recyclerView = (RecyclerView) registerActivityLogsInCalendarFragment._$_findCachedViewById(R.id.recycler_sport_activity_in_calendar);
                        a_2.d(recyclerView, "recycler_sport_activity_in_calendar");
                        recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.anim_fade_in));
                        recyclerView.setVisibility(0);
                    }
                    // Any non-null payload counts as handled. The toast below therefore fires only
                    // for a null payload.
                    unit = fk.o_2.a;
                }
                if (unit == null) {
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(registerActivityLogsInCalendarFragment.J1(), R.string.txt_generic_error_message, 1).show();
                    return;
                }
                return;
            default:
                RegisterActivityLogsInCalendarFragment registerActivityLogsInCalendarFragment2 = this.fragment;
                Boolean result = (Boolean) obj;
                int i2 = RegisterActivityLogsInCalendarFragment.initialCount;
                a_2.f(registerActivityLogsInCalendarFragment2, "this$0");
                ((FrameLayout) registerActivityLogsInCalendarFragment2._$_findCachedViewById(R.id.frame_loading)).setVisibility(8);
                // The value is unboxed, so a null emission fails here.
                a_2.d(result, "result");
                if (result.booleanValue()) {
                    Activity it = registerActivityLogsInCalendarFragment2.Q0();
                    if (it != null) {
                        it.finish();
                        return;
                    }
                    return;
                }
                ((FrameLayout) registerActivityLogsInCalendarFragment2._$_findCachedViewById(R.id.frame_loading)).setVisibility(8);
                // The failure path opens the same retry dialog, with the same "TRY_AGAIN_DIALOG"
                // tag, as the log detail screen.
                FragmentManager childFragmentManager = registerActivityLogsInCalendarFragment2.R0();
                a_2.d(childFragmentManager, "childFragmentManager");
                Context context = registerActivityLogsInCalendarFragment2.J1();
                String string = context.getString(R.string.txt_ops);
                String string2 = context.getString(R.string.txt_something_didnt_go_well);
                String string3 = context.getString(R.string.msg_impossible_to_perform_the_action);
                String string4 = context.getString(R.string.txt_password_update_error_message_2);
                String string5 = context.getString(R.string.btn_txt_try_again);
                LevelResultScreen levelResultScreen = LevelResultScreen.ERROR;
                ResultData resultData = new ResultData(string, string2, string3, string4, null, string5, null, null, null, null, null, null, null, null, null, false, TypeResultScreen.DOUBLE_TEXT, levelResultScreen, null, null, null, null, null, 8191952, null);
                ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                resultScreenFragment.resultData = resultData;
                resultScreenFragment.W1(childFragmentManager, "TRY_AGAIN_DIALOG");
                return;
        }
    }
}
