/*
 * Makes two radio buttons act as a single choice between activity and sport on the type-selection
 * screen. Type 0, the activity click, stores 0 in the fragment's selectedIndex, and any other
 * type, the sport click, stores 13. Each click checks its own button, unchecks the other, and then
 * asks the fragment to refresh its confirm button.
 */
package app.navigation.args;

import android.view.View;
import android.widget.RadioButton;

import kotlin.jvm.internal.Intrinsics;

import com.zalnerix.training.calendar.fragment.TypeRegisterSportActivityFragment;

public final class TypeRegisterRadioListener implements View.OnClickListener {
    // Selects which of the bundled click actions this instance runs
    public final int type;
    public final TypeRegisterSportActivityFragment fragment;
    /**
     * Every instance holds both buttons, so either click can set the checked state of both.
     */
    public final RadioButton activityRadio;
    public final RadioButton sportRadio;

    public TypeRegisterRadioListener(TypeRegisterSportActivityFragment typeRegisterSportActivityFragment, RadioButton radioButton, RadioButton radioButton2, int i) {
        this.type = i;
        this.fragment = typeRegisterSportActivityFragment;
        this.activityRadio = radioButton;
        this.sportRadio = radioButton2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                TypeRegisterSportActivityFragment typeRegisterSportActivityFragment = this.fragment;
                RadioButton rbActivity = this.activityRadio;
                RadioButton rbSport = this.sportRadio;
                int i = TypeRegisterSportActivityFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(typeRegisterSportActivityFragment, "this$0");
                // 0 is the activity value. The confirm click passes it on as subFilterId, and the
                // save click registers any value other than 13 as an activity.
                typeRegisterSportActivityFragment.selectedIndex = 0;
                rbActivity.setChecked(true);
                rbSport.setChecked(false);
                // Called after selectedIndex changes, so the confirm button reflects the new
                // choice.
                typeRegisterSportActivityFragment.updateConfirmButton();
                return;
            default:
                TypeRegisterSportActivityFragment typeRegisterSportActivityFragment2 = this.fragment;
                RadioButton rbActivity2 = this.activityRadio;
                RadioButton rbSport2 = this.sportRadio;
                int i2 = TypeRegisterSportActivityFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(typeRegisterSportActivityFragment2, "this$0");
                // 13 is the sub-filter value that the save click treats as a sport.
                typeRegisterSportActivityFragment2.selectedIndex = 13;
                rbActivity2.setChecked(false);
                rbSport2.setChecked(true);
                typeRegisterSportActivityFragment2.updateConfirmButton();
                return;
        }
    }
}
