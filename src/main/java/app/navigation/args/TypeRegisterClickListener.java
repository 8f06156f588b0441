package app.navigation.args;

import android.app.Activity;
import android.view.View;

import androidx.databinding.a_2;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.training.calendar.fragment.TypeRegisterSportActivityFragment;

import app.ui.binding.m_2;
import app.ui.binding.v_2;

/**
 * Click handler. Type 0 closes the host activity, any other value moves on to registering logs.
 */
public final class TypeRegisterClickListener implements View.OnClickListener {
    // Selects which of the bundled click actions this instance runs
    public final int type;
    public final TypeRegisterSportActivityFragment fragment;

    public TypeRegisterClickListener(TypeRegisterSportActivityFragment typeRegisterSportActivityFragment, int i) {
        this.type = i;
        this.fragment = typeRegisterSportActivityFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                TypeRegisterSportActivityFragment typeRegisterSportActivityFragment = this.fragment;
                int i = TypeRegisterSportActivityFragment.DEFAULT_POSITION;
                a_2.f(typeRegisterSportActivityFragment, "this$0");
                Activity activity = typeRegisterSportActivityFragment.Q0();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            default:
                TypeRegisterSportActivityFragment typeRegisterSportActivityFragment2 = this.fragment;
                int i2 = TypeRegisterSportActivityFragment.DEFAULT_POSITION;
                a_2.f(typeRegisterSportActivityFragment2, "this$0");
                m_2 navController = typeRegisterSportActivityFragment2.navController;
                if (navController != null) {
                    // selectedIndex is passed on as the sub-filter id. The radio listener sets it
                    // to 0 for an activity or 13 for a sport.
                    int subFilterId = typeRegisterSportActivityFragment2.selectedIndex;
                    long timeInMillis = ((TypeRegisterSportActivityFragmentArgs) typeRegisterSportActivityFragment2.args.getValue()).timeInMillis;
                    ToRegisterLogsAction toRegisterLogsAction = new ToRegisterLogsAction(subFilterId, timeInMillis);
                    v_2 destination = navController.f();
                    boolean canNavigate = false;
                    // Navigate only when the current destination offers the action
                    if (destination != null && destination.j(R.id.action_to_register_logs_in_calendar_fragment) != null) {
                        canNavigate = true;
                    }
                    if (canNavigate) {
                        navController.l(toRegisterLogsAction);
                        return;
                    }
                    return;
                }
                // navController must be set before any click arrives. If it is null, this path
                // ends in a throw.
                a_2.o("navController");
                throw null;
        }
    }
}
