/*
 * Runs the sign-up form: it observes the centres open for registration and the e-mail check
 * through SignUpObserver, watches five text fields, and asks the view model for the centre list
 * once the view exists. selectedCenter is shared state: SignUpCenterPickerListener sets it, and
 * updateNextButton reads it. The next button is enabled only when every field has text and a
 * centre is chosen, and its clicks go to ClickDispatcher with this fragment.
 */
package app.login.callbacks

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.selection.callback.ClickDispatcher
import app.weighing.textLength
import app.login.viewmodel.EmailErrorType
import app.login.viewmodel.RegisterViewModel
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.register.centers.CentersToRegister
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.fragment_register.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpFragment : Fragment() {

    val registerViewModel by viewModel<RegisterViewModel>()
    /**
     * Null until a centre is picked; while it is null the next button stays disabled.
     */
    var selectedCenter: CentersToRegisterItem? = null
    /**
     * Set in onViewCreated; because it is lateinit, reading it before then throws.
     */
    lateinit var navController: NavController

    /** The view of the layout with this id (the sign-up click and observer classes read the form through it). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /** The centres open for sign-up: one is chosen at once, several open the picker (SignUpObserver). */
    private val centersObserver = SignUpObserver(this, 0)

    /** The e-mail check: on to the steps, or the reason it failed (SignUpObserver). */
    private val emailObserver = SignUpObserver(this, 1)

    private val fetchCentersObserver = Observer<CentersToRegister?> { result ->
        if (result == null) {
            Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Re-checks the button on every result, then marks the field at fault.
     */
    private val validationStateObserver = Observer<EmailErrorType?> { result ->
        updateNextButton()
        when (result) {
            EmailErrorType.EMAIL_IN_USED -> et_sign_up_email.error = getString(R.string.txt_exists_user)
            EmailErrorType.SERVER_ERROR -> et_sign_up_email.error = getString(R.string.email_not_valid)
            else -> {}
        }
    }
    /**
     * One watcher is shared by all five fields, so any edit re-checks the next button.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            updateNextButton()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private val clickNext = View.OnClickListener {
        selectedCenter?.let { registerViewModel.validateEmail(it.id.toString(), et_sign_up_email.text.toString()) }
    }

    /**
     * Enables next_button if the fragment_register data is valid.
     */
    fun updateNextButton() {
        // Checks only that text is present, not that the repeated e-mail and password match. With
        // all five fields filled but selectedCenter null the button is disabled, and picking a
        // centre then enables it. The safe call skips the update when no view is attached.
        btn_sign_up_next?.isEnabled =
            et_sign_up_name.textLength > 0 &&
                    et_sign_up_email.textLength > 0 &&
                    et_sign_up_repeat_email.textLength > 0 &&
                    et_sign_up_pass.textLength > 0 &&
                    et_sign_up_repeat_pass.textLength > 0 &&
                    selectedCenter != null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.fragment_register,
        container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Taken from the view, so it must come after the layout is inflated.
        navController = Navigation.findNavController(view)
        // The observers are attached before getListCenters is called below, so its result finds
        // centersObserver in place.
        registerViewModel.centersToRegister.observe(viewLifecycleOwner, centersObserver)
        registerViewModel.emailValidationState.observe(
            viewLifecycleOwner,
            emailObserver
        )

        et_sign_up_pass.transformationMethod = PasswordTransformationMethod()
        et_sign_up_repeat_pass.transformationMethod = PasswordTransformationMethod()

        et_sign_up_name.addTextChangedListener(textWatcher)
        et_sign_up_email.addTextChangedListener(textWatcher)
        et_sign_up_repeat_email.addTextChangedListener(textWatcher)
        et_sign_up_pass.addTextChangedListener(textWatcher)
        et_sign_up_repeat_pass.addTextChangedListener(textWatcher)
        // Clicks on next are handled by ClickDispatcher, which receives this fragment.
        btn_sign_up_next.setOnClickListener(ClickDispatcher(this))

        registerViewModel.getListCenters()
    }

    override fun onDestroyView() {
        // The observers are fragment fields that outlive the view, so they are removed here and
        // added again in the next onViewCreated.
        registerViewModel.centersToRegister.removeObserver(centersObserver)
        registerViewModel.emailValidationState.removeObserver(emailObserver)
        super.onDestroyView()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
