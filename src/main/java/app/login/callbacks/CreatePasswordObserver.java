/*
 * Reacts to two kinds of observed values on the new password screen, chosen by the int given at
 * construction. Mode 0 takes the Boolean outcome of the password update and dismisses the loading
 * dialog. On true it shows a ResultScreenFragment with success text, with a PostLoginNavigator on
 * the button and the close action; on false it shows error text with a try-again label. Any other
 * mode takes a ScreenType and moves to terms, the induction form or home, finishing the activity
 * for home. Each move happens only when the current destination defines the matching action.
 */
package app.login.callbacks;

import android.app.Activity;

import app.adapters.multi.ResultScreenFragment;
import app.tasks.DelayedDialog;
import app.navigation2.ScreenType;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.login.fragment.CreateNewPasswordFragment;

/**
 * Observer for the new password screen: mode 0 shows the result of the update,
 * any other mode navigates to the screen given by a {@link ScreenType}.
 *
 * @see ScreenType
 * @see CreateNewPasswordFragment
 */
public final class CreatePasswordObserver implements androidx.lifecycle.Observer {
    public final CreateNewPasswordFragment fragment;
    public final int mode;
    /** The steps in the order of the branches below (1 = terms, 2 = induction, 3 = home). */
    private static final java.util.List<ScreenType> STEPS = java.util.Arrays.asList(ScreenType.TERMS_CONDITION,
            ScreenType.INDUCTION, ScreenType.HOME);

    public CreatePasswordObserver(CreateNewPasswordFragment createNewPasswordFragment, int i) {
        this.mode = i;
        this.fragment = createNewPasswordFragment;
    }

    @Override
    public final void onChanged(Object result) {
        int i = mode;
        // Mode 0 casts the value to Boolean and any other mode casts it to ScreenType, so an
        // observer bound to the wrong data fails with ClassCastException.
        if (i == 0) {
            CreateNewPasswordFragment fragment = this.fragment;
            Boolean result2 = (Boolean) result;
            int defaultIndex = CreateNewPasswordFragment.DEFAULT_INDEX;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
            DelayedDialog loadingDialog = fragment.loadingDialog;
            if (loadingDialog != null) {
                // The dialog is dismissed before the outcome is checked, so it closes on both
                // success and failure.
                loadingDialog.dismiss();
            }
            // A null result throws here, after the dialog has already been dismissed.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result2, "result");
            if (result2) {
                ResultData resultData = new ResultData();
                resultData.setTitle(fragment.getString(R.string.txt_ready));
                resultData.setSubtitle(fragment.getString(R.string.txt_updated_password));
                resultData.setText1(fragment.getString(R.string.txt_password_updated_successfully));
                resultData.setText2(fragment.getString(R.string.msg_remember_password));
                resultData.setType(TypeResultScreen.DOUBLE_TEXT);
                resultData.setLevel(LevelResultScreen.SUCCESS);
                // One PostLoginNavigator instance serves both the first button and the close
                // action, so both lead to the same next step.
                PostLoginNavigator postLoginNavigator = new PostLoginNavigator(fragment);
                resultData.setListener1(postLoginNavigator);
                resultData.setCloseAction(postLoginNavigator);
                ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                resultScreenFragment.setResultData(resultData);
                // The result screen is shown as a child of this fragment with an empty tag.
                resultScreenFragment.show(fragment.getChildFragmentManager(), "");
                return;
            }
            ResultData resultData2 = new ResultData();
            resultData2.setTitle(fragment.getString(R.string.txt_ops));
            resultData2.setSubtitle(fragment.getString(R.string.txt_something_didnt_go_well));
            resultData2.setText1(fragment.getString(R.string.txt_password_not_updated));
            resultData2.setText2(fragment.getString(R.string.msg_remember_connection_status));
            // Only the failure screen sets a button label, and no listener for that button is set
            // here.
            resultData2.setTextButton1(fragment.getString(R.string.btn_txt_try_again));
            resultData2.setType(TypeResultScreen.DOUBLE_TEXT);
            resultData2.setLevel(LevelResultScreen.ERROR);
            ResultScreenFragment resultScreenFragment2 = new ResultScreenFragment();
            resultScreenFragment2.setResultData(resultData2);
            resultScreenFragment2.show(fragment.getChildFragmentManager(), "");
            return;
        }

        CreateNewPasswordFragment fragment2 = this.fragment;
        ScreenType screenType = (ScreenType) result;
        int defaultIndex = CreateNewPasswordFragment.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment2, "this$0");
        // Maps the ScreenType to its position in STEPS plus one: TERMS_CONDITION gives 1,
        // INDUCTION 2 and HOME 3. A null value gives -1, and a type not in STEPS gives -1 + 1 = 0.
        // Both of these reach default and do nothing.
        switch (screenType == null ? -1 : STEPS.indexOf(screenType) + 1) {
            case 1:
                NavController navController = fragment2.navController;
                // navController is an unset-until-initialised field; reading it before it is set
                // throws instead of navigating.
                if (navController == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.action_new_password_to_terms_conditions);
                NavDestination currentDestination = navController.getCurrentDestination();
                // Navigating only when the current destination defines the action means a repeated
                // event, arriving after the destination has changed, is ignored instead of making
                // navigate throw.
                if (currentDestination != null && currentDestination.getAction(R.id.action_new_password_to_terms_conditions) != null) {
                    navController.navigate(action);
                }
                return;
            case 2:
                NavController navController2 = fragment2.navController;
                if (navController2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                ActionOnlyNavDirections action2 = new ActionOnlyNavDirections(R.id.action_createNewPasswordFragment_to_inductionForm);
                NavDestination currentDestination2 = navController2.getCurrentDestination();
                if (currentDestination2 != null && currentDestination2.getAction(R.id.action_createNewPasswordFragment_to_inductionForm) != null) {
                    navController2.navigate(action2);
                }
                return;
            case 3:
                NavController navController3 = fragment2.navController;
                if (navController3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                ActionOnlyNavDirections action3 = new ActionOnlyNavDirections(R.id.action_createNewPasswordFragment_to_homeActivity);
                NavDestination currentDestination3 = navController3.getCurrentDestination();
                if (currentDestination3 != null && currentDestination3.getAction(R.id.action_createNewPasswordFragment_to_homeActivity) != null) {
                    navController3.navigate(action3);
                }
                // Home finishes the host activity even when the navigate call was skipped because
                // the action was missing.
                Activity activity = fragment2.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            default:
                return;
        }
    }
}
