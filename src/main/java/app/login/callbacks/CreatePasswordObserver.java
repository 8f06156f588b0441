package app.login.callbacks;

import android.app.Activity;

import app.adapters.multi.ResultScreenFragment;
import app.tasks.DelayedDialog;
import app.navigation2.ScreenType;
import app.ui.binding.BelriMexNavAction;
import app.navigation.NavigationController;
import app.navigation.NavigationDestination;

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
public final class CreatePasswordObserver implements androidx.lifecycle.t_2 {
    public final CreateNewPasswordFragment fragment;
    public final int mode;

    public CreatePasswordObserver(CreateNewPasswordFragment createNewPasswordFragment, int i) {
        this.mode = i;
        this.fragment = createNewPasswordFragment;
    }

    @Override
    public final void c(Object result) {
        int i = mode;
        // Mode 0 expects a Boolean, and any other type fails the cast. The result is unboxed in
        // the if below, so a null value cannot reach either screen.
        if (i == 0) {
            CreateNewPasswordFragment fragment = this.fragment;
            Boolean result2 = (Boolean) result;
            int defaultIndex = CreateNewPasswordFragment.DEFAULT_INDEX;
            androidx.databinding.a_2.f(fragment, "this$0");
            DelayedDialog loadingDialog = fragment.loadingDialog;
            if (loadingDialog != null) {
                // The loading dialog is dismissed before either result screen is shown, so it
                // never stays open behind the result.
                loadingDialog.dismiss();
            }
            androidx.databinding.a_2.d(result2, "result");
            if (result2) {
                ResultData resultData = new ResultData(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, 8388607, null);
                resultData.setTitle(fragment.c1(R.string.txt_ready));
                resultData.setSubtitle(fragment.c1(R.string.txt_updated_password));
                resultData.setText1(fragment.c1(R.string.txt_password_updated_successfully));
                resultData.setText2(fragment.c1(R.string.msg_remember_password));
                resultData.setType(TypeResultScreen.DOUBLE_TEXT);
                resultData.setLevel(LevelResultScreen.SUCCESS);
                // One navigator serves both the button and the close action, so either leads to
                // the same next step.
                PostLoginNavigator postLoginNavigator = new PostLoginNavigator(fragment);
                resultData.setListener1(postLoginNavigator);
                resultData.setCloseAction(postLoginNavigator);
                ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                resultScreenFragment.resultData = resultData;
                // Both result screens are shown with an empty tag.
                resultScreenFragment.W1(fragment.R0(), "");
                return;
            }
            // Unlike the success screen, no listener or close action is set here, only the
            // try-again label.
            ResultData resultData2 = new ResultData(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, 8388607, null);
            resultData2.setTitle(fragment.c1(R.string.txt_ops));
            resultData2.setSubtitle(fragment.c1(R.string.txt_something_didnt_go_well));
            resultData2.setText1(fragment.c1(R.string.txt_password_not_updated));
            resultData2.setText2(fragment.c1(R.string.msg_remember_connection_status));
            resultData2.setTextButton1(fragment.c1(R.string.btn_txt_try_again));
            resultData2.setType(TypeResultScreen.DOUBLE_TEXT);
            resultData2.setLevel(LevelResultScreen.ERROR);
            ResultScreenFragment resultScreenFragment2 = new ResultScreenFragment();
            resultScreenFragment2.resultData = resultData2;
            resultScreenFragment2.W1(fragment.R0(), "");
            return;
        }

        CreateNewPasswordFragment fragment2 = this.fragment;
        ScreenType screenType = (ScreenType) result;
        int defaultIndex = CreateNewPasswordFragment.DEFAULT_INDEX;
        androidx.databinding.a_2.f(fragment2, "this$0");
        // A null screen type maps to -1 and reaches the default branch, doing nothing. The switch
        // map turns ordinals into the case numbers 1 to 3, so the case numbers are not ordinals.
        switch (screenType == null ? -1 : CreateNewPasswordFragment.StateSwitchMap.$SwitchMap$app$login$state$ScreenType[screenType.ordinal()]) {
            case 1:
                NavigationController navController = fragment2.navController;
                if (navController == null) {
                    androidx.databinding.a_2.o("navController");
                    throw null;
                }
                BelriMexNavAction action = new BelriMexNavAction(R.id.action_new_password_to_terms_conditions);
                NavigationDestination currentDestination = navController.getCurrentDestination();
                // Each case navigates only when the current destination declares its action id.
                // Otherwise the event is dropped.
                if (currentDestination != null && currentDestination.findAction(R.id.action_new_password_to_terms_conditions) != null) {
                    navController.navigate(action);
                }
                return;
            case 2:
                NavigationController navController2 = fragment2.navController;
                if (navController2 == null) {
                    androidx.databinding.a_2.o("navController");
                    throw null;
                }
                BelriMexNavAction action2 = new BelriMexNavAction(R.id.action_createNewPasswordFragment_to_inductionForm);
                NavigationDestination currentDestination2 = navController2.getCurrentDestination();
                if (currentDestination2 != null && currentDestination2.findAction(R.id.action_createNewPasswordFragment_to_inductionForm) != null) {
                    navController2.navigate(action2);
                }
                return;
            case 3:
                NavigationController navController3 = fragment2.navController;
                if (navController3 == null) {
                    androidx.databinding.a_2.o("navController");
                    throw null;
                }
                BelriMexNavAction action3 = new BelriMexNavAction(R.id.action_createNewPasswordFragment_to_homeActivity);
                NavigationDestination currentDestination3 = navController3.getCurrentDestination();
                if (currentDestination3 != null && currentDestination3.findAction(R.id.action_createNewPasswordFragment_to_homeActivity) != null) {
                    navController3.navigate(action3);
                }
                // The activity is finished whether or not the navigate call above ran.
                Activity activity = fragment2.Q0();
                if (activity != null) {
                    activity.finish();
                }
                return;
            default:
                return;
        }
    }
}
