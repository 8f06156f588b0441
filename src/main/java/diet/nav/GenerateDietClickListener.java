/*
 * Click handler for GenerateDietFragment whose action is fixed by the case number given at
 * construction. Case 0 performs a back press on the hosting activity, and case 1 asks the fragment
 * to request diet generation. Any other number finishes the activity. Both activity cases do
 * nothing when the fragment is detached and getActivity returns null.
 */
package diet.nav;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

import com.zalnerix.diet.ui.fragments.GenerateDietFragment;

public final class GenerateDietClickListener implements View.OnClickListener {
    public final GenerateDietFragment generateDietFragment;
    public final int caseIndex;

    public GenerateDietClickListener(GenerateDietFragment generateDietFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.generateDietFragment = generateDietFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                Fragment fragment = generateDietFragment;
                int defaultPosition = GenerateDietFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // A back press lets the activity pop the fragment back stack first, while the
                    // default case closes the activity outright.
                    activity.onBackPressed();
                }
                return;
            }
            case 1: {
                GenerateDietFragment fragment = generateDietFragment;
                int defaultPosition = GenerateDietFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Runs on the fragment directly, with no attachment check.
                fragment.requestDietGeneration();
                return;
            }
            default: {
                Fragment fragment = generateDietFragment;
                int defaultPosition = GenerateDietFragment.DEFAULT_POSITION;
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
