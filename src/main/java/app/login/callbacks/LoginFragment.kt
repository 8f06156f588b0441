package app.login.callbacks

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.support.AppUtils
import app.tasks.DelayedDialog
import app.weighing.textLength
import app.login.viewmodel.LoginViewModelImpl
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import kotlinx.android.synthetic.main.fragment_login.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Login screen. It sends the typed credentials to the view model and turns the view model's
 * navigation events into NavController moves.
 */
class LoginFragment : Fragment() {

    private val viewModel by viewModel<LoginViewModelImpl>()

    private lateinit var loadingDialog: DelayedDialog
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before the observers below are attached, because the navigation observer reads
        // it.
        navController = AppUtils.findNavController(this)

        viewModel.navigationEvent.observe(this, Observer { event ->
            when (event) {
                is LoginNavigationEvent.ShowAccountSelector -> {
                    // Several accounts matched, so the user picks one on the account selector,
                    // which receives the array as its argument.
                    navController.navigate(
                        LoginFragmentDirections.actionToAccountSelectorFragment(event.accounts)
                    )
                }
                is LoginNavigationEvent.NavigateToHome -> {
                    // Popping up to login_activity, inclusive, takes the login destinations off
                    // the back stack, so Back from home does not come here.
                    navController.navigate(
                        LoginFragmentDirections.actionToHomeActivity(),
                        NavOptions.Builder()
                            .setPopUpTo(R.id.login_activity, true)
                            .build()
                    )
                    backToMainActivity()
                }
            }
        })

        // Each error text from the view model is shown as a toast.
        viewModel.errorMessage.observe(this, Observer { message ->
            requireContext().toast(message)
        })


        btn_login.setOnClickListener {
            // Taps while loginResult is still active are ignored, so a double tap sends one
            // request only.
            if (!viewModel.loginResult.isActive) {
                viewModel.login(
                    emailRaw = et_login_username.text.toString(),
                    passRaw = et_login_password.text.toString()
                )
            }
        }
        // Disable [btn_login] if [et_login_username] and [et_login_password] are empty.
        et_login_username.addTextChangedListener(buttonWatcher)
        // Both fields share one watcher, and a change in either re-checks both lengths.
        et_login_password.addTextChangedListener(buttonWatcher)

        tv_forgotten_password.setOnClickListener {
        }

        // Masks the typed password.
        et_login_password.transformationMethod = PasswordTransformationMethod()

        // Log the login event.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("login", null)
        // Created last; it is lateinit, so nothing above may touch it.
        loadingDialog = DelayedDialog(childFragmentManager, 20)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Enables btn_login only when both fields hold at least one character.
     */
    private val buttonWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // The safe call skips the update when the view is already gone.
            btn_login?.isEnabled =
                et_login_username.textLength > 0 && et_login_password.textLength > 0
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
