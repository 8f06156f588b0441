/*
 * Drives the terms-and-conditions fragment from three view-model streams, picked by kind. The
 * acceptance result either posts the next screen into the view model's uiState or shows a retry
 * error screen. The string stream fills the general message through UiTextHelper with the
 * terms_conditions annotation key. The screen-type branch turns INDUCTION or HOME into navigation
 * and leaves other values alone.
 */
package app.login.callbacks;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.login.fragment.TermsConditionsFragment;

import app.adapters.multi.ResultScreenFragment;
import app.navigation2.ScreenType;
import app.tasks.DelayedDialog;
import app.tasks.UiTextHelper;
import app.login.viewmodel.TermsConditionsViewModel;

public final class TermsConditionsObserver implements Observer {
    public final int kind;
    public final TermsConditionsFragment fragment;

    public TermsConditionsObserver(TermsConditionsFragment termsConditionsFragment, int i) {
        this.kind = i;
        this.fragment = termsConditionsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                TermsConditionsFragment termsConditionsFragment = this.fragment;
                Boolean bool = (Boolean) obj;
                // The pagerAdapter field holds a DelayedDialog, which is dismissed before either
                // outcome is handled.
                DelayedDialog delayedDialog = termsConditionsFragment.pagerAdapter;
                if (delayedDialog != null) {
                    delayedDialog.dismiss();
                }
                // bool is unboxed here, so a null value would throw.
                if (bool) {
                    TermsConditionsViewModel viewModel = termsConditionsFragment.getViewModel();
                    // The induction form comes first while onboarding is active and not answered yet
                    if (!viewModel.getSettingsRepository().getMemberPermission().isAnsweredOnBoarding() && viewModel.getSettingsRepository().getMemberPermission().isActiveOnBoarding()) {
                        // postValue hands the screen to uiState asynchronously on the main thread,
                        // instead of setting it at once.
                        viewModel.getUiState().postValue(ScreenType.INDUCTION);
                    } else {
                        viewModel.getUiState().postValue(ScreenType.HOME);
                    }
                } else {
                    // A false result shows an error screen that reminds the user about the
                    // connection and offers a try-again label; no listener is attached here.
                    ResultData resultData = new ResultData();
                    resultData.setTitle(termsConditionsFragment.getString(R.string.txt_ops));
                    resultData.setSubtitle(termsConditionsFragment.getString(R.string.txt_something_didnt_go_well));
                    resultData.setType(TypeResultScreen.DOUBLE_TEXT);
                    resultData.setText1(termsConditionsFragment.getString(R.string.msg_remember_connection_status));
                    resultData.setTextButton1(termsConditionsFragment.getString(R.string.btn_txt_try_again));
                    resultData.setLevel(LevelResultScreen.ERROR);
                    ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                    resultScreenFragment.setResultData(resultData);
                    resultScreenFragment.show(termsConditionsFragment.getChildFragmentManager(), "");
                }
                return;
            case 1:
                TermsConditionsFragment termsConditionsFragment2 = this.fragment;
                String str = (String) obj;
                UiTextHelper uiTextHelper = UiTextHelper.INSTANCE;
                AppCompatTextView appCompatTextView = (AppCompatTextView) termsConditionsFragment2.findCachedView(R.id.text_terms_conditions_general_message);
                // The message resource and annotation key are fixed; only the received string
                // changes between calls.
                uiTextHelper.linkifyAnnotation(appCompatTextView, R.string.txt_terms_conditions_message_general, "terms_conditions", str);
                return;
            default:
                TermsConditionsFragment termsConditionsFragment3 = this.fragment;
                ScreenType screenType = (ScreenType) obj;
                // Screen types other than INDUCTION and HOME are ignored.
                if (screenType == ScreenType.INDUCTION) {
                    androidx.navigation.NavController navController = termsConditionsFragment3.binding;
                    androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.action_termsConditionsFragment_to_inductionForm);
                    // Navigate only when the current destination knows the action
                    androidx.navigation.NavDestination currentDestination = navController.getCurrentDestination();
                    if (currentDestination != null && currentDestination.getAction(R.id.action_termsConditionsFragment_to_inductionForm) != null) {
                        navController.navigate(action);
                    }
                } else if (screenType == ScreenType.HOME) {
                    androidx.navigation.NavController navController2 = termsConditionsFragment3.binding;
                    androidx.navigation.ActionOnlyNavDirections action2 = new androidx.navigation.ActionOnlyNavDirections(R.id.action_termsConditionsFragment_to_homeActivity);
                    androidx.navigation.NavDestination currentDestination2 = navController2.getCurrentDestination();
                    if (currentDestination2 != null && currentDestination2.getAction(R.id.action_termsConditionsFragment_to_homeActivity) != null) {
                        navController2.navigate(action2);
                    }
                    // The activity is finished whether or not the navigation ran, so a HOME value
                    // always closes the current activity when one is attached.
                    Activity activity = termsConditionsFragment3.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return;
        }
    }
}
