/*
 * Click handler for DietLOPDFragment whose behaviour is chosen by the case number passed in. Case
 * 0 asks the fragment's LopdViewModel to accept. Every other number finishes the hosting activity
 * if the fragment is still attached to one.
 */
package diet.nav;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

import com.zalnerix.diet.ui.fragments.DietLOPDFragment;

import dietviewmodel.LopdViewModel;

import java.util.Objects;

public final class DietLopdClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final DietLOPDFragment dietLopdFragment;

    public DietLopdClickListener(
        DietLOPDFragment dietLOPDFragment,
        int caseIndex
    ) {
        this.caseIndex = caseIndex;
        this.dietLopdFragment = dietLOPDFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                DietLOPDFragment dietLOPDFragment = this.dietLopdFragment;
                int defaultPosition = DietLOPDFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(dietLOPDFragment, "this$0");
                LopdViewModel lopdViewModel = dietLOPDFragment.getLopdViewModel();
                // Throws NullPointerException before acceptLopd if the fragment returns no view
                // model.
                Objects.requireNonNull(lopdViewModel);
                lopdViewModel.acceptLopd();
                return;
            }
            // Case 1 and the default case run the same steps, so any number other than 0 closes
            // the activity.
            case 1: {
                Fragment fragment = this.dietLopdFragment;
                int defaultPosition = DietLOPDFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Activity activity = fragment.getActivity();
                // getActivity is null once the fragment is detached, and in that case the click
                // does nothing.
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            default: {
                Fragment fragment = this.dietLopdFragment;
                int defaultPosition = DietLOPDFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
        }
    }
}
