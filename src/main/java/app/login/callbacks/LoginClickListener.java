/*
 * Serves the two buttons of the login screen, chosen by the int given at construction. Mode 0
 * shows the loading dialog, reads the username and password fields and launches LoginListLoader in
 * the login view model's scope. Any other mode moves to the reset password screen when the current
 * destination has that action. Each branch picks a Firebase Analytics instance and an event name,
 * and a single logEvent call at the end sends that event with no parameters.
 */
package app.login.callbacks;

import android.view.View;

import app.tasks.DelayedDialog;
import app.random.CoroutineLauncher;
import app.login.viewmodel.LoginListLoader;
import app.login.viewmodel.LoginViewModelImpl;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import app.util.LogUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.sportlifeperu.R;

import java.util.Objects;

/**
 * Click handler for the login screen; {@link #mode} selects which button it serves.
 *
 * @see LoginFragment
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;
    public final int mode;

    public LoginClickListener(LoginFragment loginFragment, int i) {
        this.mode = i;
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        FirebaseAnalytics firebaseAnalytics;
        String str;
        // Both branches assign firebaseAnalytics and str, so the logEvent call after the if-else
        // always has them.
        if (i == 0) {
            LoginFragment fragment = this.fragment;
            int defaultIndex = LoginFragment.DEFAULT_INDEX;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
            DelayedDialog loadingDialog = fragment.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            LoginViewModelImpl loginViewModel = fragment.getLoginViewModel();
            // Username and password are sent as read, with no trimming and no check for empty
            // input.
            String username = String.valueOf(((TextInputEditText) fragment.findCachedView(R.id.et_login_username)).getText());
            String password = String.valueOf(((TextInputEditText) fragment.findCachedView(R.id.et_login_password)).getText());
            Objects.requireNonNull(loginViewModel);
            // The login runs asynchronously, so the analytics event below is logged as soon as the
            // click is handled, not after the login result.
            CoroutineLauncher.launch(LogUtils.getViewModelScope(loginViewModel), null, 0, new LoginListLoader(loginViewModel, username, password, null), 3, null);
            firebaseAnalytics = FirebaseAnalytics.getInstance(fragment.requireContext());
            str = "Evnt_Btn_Login_Member";
        } else {
            LoginFragment fragment2 = this.fragment;
            int defaultIndex = LoginFragment.DEFAULT_INDEX;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment2, "this$0");
            NavController navController = fragment2.navController;
            // Throws if navController was never set; in that case no analytics event is logged.
            if (navController == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.action_login_resetPasswordFragment);
            NavDestination currentDestination = navController.getCurrentDestination();
            // Navigates only when the current destination defines the reset action, so a click
            // from any other destination changes nothing but is still logged.
            if (currentDestination != null && currentDestination.getAction(R.id.action_login_resetPasswordFragment) != null) {
                navController.navigate(action);
            }
            firebaseAnalytics = FirebaseAnalytics.getInstance(fragment2.requireContext());
            str = "Evnt_Btn_Recover_Password";
        }
        firebaseAnalytics.logEvent(str, null);
    }
}
