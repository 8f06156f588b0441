/*
 * Handles the clicks of the brave van list screen through one listener class. Each instance reads
 * only the fragment it was built with, along with that fragment's navigation controller, views and
 * parent fragment manager.
 */
package app.induction;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment;

import app.adapters.multi.ResultScreenFragment;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * Click actions for BraveVanListFragment, chosen by caseIndex. Case 0 navigates with
 * nav_to_qr, 1 goes back, 2 asks for confirmation before cancelling the assistant, and any other
 * index hides the snackbar.
 */
public final class BraveVanClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final BraveVanListFragment fragment;

    public BraveVanClickListener(BraveVanListFragment braveVanListFragment, int i) {
        this.caseIndex = i;
        this.fragment = braveVanListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                BraveVanListFragment braveVanListFragment = this.fragment;
                int i = BraveVanListFragment.DEFAULT_INDEX;
                NavController navController = braveVanListFragment.navController;
                NavDestination destination = navController.getCurrentDestination();
                // Navigates only while the current destination is the assistant list. If a fast
                // second tap arrives after the screen has already moved away, nav_to_qr may not
                // resolve from the new destination and NavController would throw
                // IllegalArgumentException, so such a click is ignored.
                if (destination != null && R.id.induction_assistant_list_fragment == destination.getId()) {
                    navController.navigate(R.id.nav_to_qr, null, null);
                    return;
                }
                return;
            case 1:
                Fragment fragment = this.fragment;
                int i2 = BraveVanListFragment.DEFAULT_INDEX;
                // getActivity() returns null once the fragment is detached, and then the click
                // does nothing.
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 2:
                BraveVanListFragment braveVanListFragment2 = this.fragment;
                int i3 = BraveVanListFragment.DEFAULT_INDEX;
                ResultData resultData = new ResultData();
                resultData.setTitle(braveVanListFragment2.getString(R.string.txt_warning));
                resultData.setSubtitle(braveVanListFragment2.getString(R.string.txt_question_cancel_assistant));
                // In this two-button warning, only the first (yes) button gets a listener here,
                // which hands the fragment to BraveVanStartupListener; no listener is set for the
                // second button.
                resultData.setType(TypeResultScreen.DOUBLE_BUTTON_TEXT);
                resultData.setLevel(LevelResultScreen.WARNING);
                resultData.setText1(braveVanListFragment2.getString(R.string.txt_cancel_assistant_explanation));
                resultData.setTextButton1(braveVanListFragment2.getString(R.string.btn_txt_yes));
                resultData.setTextButton2(braveVanListFragment2.getString(R.string.btn_txt_no));
                resultData.setListener1(new BraveVanStartupListener(braveVanListFragment2));
                ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                resultScreenFragment.setResultData(resultData);
                resultScreenFragment.show(braveVanListFragment2.getParentFragmentManager(), "");
                return;
            default:
                BraveVanListFragment braveVanListFragment3 = this.fragment;
                int i4 = BraveVanListFragment.DEFAULT_INDEX;
                // The snackbar is looked up on each click rather than kept in a field, and its
                // slide-down animation is started before the view is set to GONE in the same call.
                View findViewByIdCached = braveVanListFragment3.findViewById(R.id.snackbar_induction_assistant);
                findViewByIdCached.startAnimation(AnimationUtils.loadAnimation(findViewByIdCached.getContext(), R.anim.anim_bottom_down));
                findViewByIdCached.setVisibility(View.GONE);
                return;
        }
    }
}
