/*
 * Runs the login screen: it inflates the login layout, routes two view model streams and two
 * clicks to NavigationEventObserver and LoginClickListener, telling them apart by the index 0 or
 * 1. It keeps the login button enabled only while both the username and the password hold text.
 * navController and loadingDialog are lateinit and are set in onViewCreated, so anything that
 * reads them must run after it. findCachedView lets the click listener reach the form's views.
 */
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
import androidx.navigation.NavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import kotlinx.android.synthetic.main.fragment_login.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : Fragment() {

    val loginViewModel by viewModel<LoginViewModelImpl>()

    lateinit var loadingDialog: DelayedDialog
    lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = AppUtils.findNavController(this)

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed;
        // index 0 takes navigation events and index 1 takes error messages.
        loginViewModel.navigationEvent.observe(viewLifecycleOwner, NavigationEventObserver(this, 0))
        loginViewModel.errorMessage.observe(viewLifecycleOwner, NavigationEventObserver(this, 1))

        btn_login.setOnClickListener(LoginClickListener(this, 0))
        // Disable [btn_login] if [et_login_username] and [et_login_password] are empty.
        et_login_username.addTextChangedListener(buttonWatcher)
        et_login_password.addTextChangedListener(buttonWatcher)

        tv_forgotten_password.setOnClickListener(LoginClickListener(this, 1))

        et_login_password.transformationMethod = PasswordTransformationMethod()

        // Log the login event.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("login", null)
        // Built on childFragmentManager, so the dialog belongs to this fragment's own fragment
        // manager.
        loadingDialog = DelayedDialog(childFragmentManager, 20)
    }

    /** The view of the layout with this id (the click listener reads the typed text through it). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val buttonWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // The safe call skips the update when the view is gone; each field must be non-empty,
            // so username "a" with an empty password leaves the button disabled.
            btn_login?.isEnabled =
                et_login_username.textLength > 0 && et_login_password.textLength > 0
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
