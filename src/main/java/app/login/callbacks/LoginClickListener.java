package app.login.callbacks;

import android.view.View;

import app.tasks.DelayedDialog;
import app.random.CoroutineLauncher;
import app.login.viewmodel.LoginListLoader;
import app.login.viewmodel.LoginViewModelImpl;
import app.ui.binding.BelriMexNavAction;
import app.navigation.NavigationController;
import app.navigation.NavigationDestination;
import app.util.ViewModelScopes;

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
        // Mode 0 logs in and every other mode opens password reset. Both paths log one analytics
        // event at the end.
        if (i == 0) {
            LoginFragment fragment = this.fragment;
            int defaultIndex = LoginFragment.DEFAULT_INDEX;
            androidx.databinding.a_2.f(fragment, "this$0");
            DelayedDialog loadingDialog = fragment.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            LoginViewModelImpl loginViewModel = fragment.getLoginViewModel();
            // String.valueOf turns a null text into "null", so username and password are never
            // null. They are sent untrimmed.
            String username = String.valueOf(((TextInputEditText) fragment.findCachedView(R.id.et_login_username)).getText());
            String password = String.valueOf(((TextInputEditText) fragment.findCachedView(R.id.et_login_password)).getText());
            Objects.requireNonNull(loginViewModel);
            CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(loginViewModel), null, 0, new LoginListLoader(loginViewModel, username, password, null), 3, null);
            // The event is logged as soon as the login is launched, so it is recorded on every tap
            // whatever the login outcome.
            firebaseAnalytics = FirebaseAnalytics.getInstance(fragment.J1());
            str = "Evnt_Btn_Login_Member";
        } else {
            LoginFragment fragment2 = this.fragment;
            int defaultIndex = LoginFragment.DEFAULT_INDEX;
            androidx.databinding.a_2.f(fragment2, "this$0");
            NavigationController navController = fragment2.navController;
            if (navController == null) {
                androidx.databinding.a_2.o("navController");
                throw null;
            }
            BelriMexNavAction action = new BelriMexNavAction(R.id.action_login_resetPasswordFragment);
            NavigationDestination currentDestination = navController.getCurrentDestination();
            if (currentDestination != null && currentDestination.findAction(R.id.action_login_resetPasswordFragment) != null) {
                navController.navigate(action);
            }
            // The recovery event is logged even when the navigation above was skipped.
            firebaseAnalytics = FirebaseAnalytics.getInstance(fragment2.J1());
            str = "Evnt_Btn_Recover_Password";
        }
        firebaseAnalytics.a.b(null, str, null, false, true, null);
    }
}
