/*
 * Screen where the user types a new password twice. Text watchers on the two fields set the error
 * text and the enabled state of the create button. Clicks on the button and the back arrow go to
 * CreatePasswordClickListener instances, which reach the fields through findCachedView. The
 * passwordChanged and navigationEvent streams of the view model are observed with
 * CreatePasswordObserver instances that are held in fields and detached in onDestroyView.
 * navController and loadingDialog are public fields that stay null until onViewCreated sets them.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.sportlifeperu.R
import org.koin.android.ext.android.inject
import app.navigation2.ScreenType
import app.login.viewmodel.CreateNewPasswordViewModel
import app.login.callbacks.CreatePasswordClickListener
import app.login.callbacks.CreatePasswordObserver
import app.tasks.DelayedDialog

class CreateNewPasswordFragment : Fragment() {

    @JvmField var navController: NavController? = null
    /**
     * Koin resolves this lazily on first access, so nothing is injected until onViewCreated
     * registers the observers.
     */
    val viewModel: CreateNewPasswordViewModel by inject()
    @JvmField var loadingDialog: DelayedDialog? = null

    /** The view of the layout with this id (the click listener reads the typed passwords through it). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_create_new_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Taken from the fragment's own view, which is attached to the nav host by the time
        // onViewCreated runs.
        navController = view.findNavController()
        // A new dialog is built for each view, on this fragment's child fragment manager.
        loadingDialog = DelayedDialog(childFragmentManager, 20L)

        // Masks the typed characters in both password fields.
        requireView().findViewById<TextInputEditText>(R.id.et_new_password)
            .apply { transformationMethod = PasswordTransformationMethod() }
        requireView().findViewById<TextInputEditText>(R.id.et_repeat_new_password)
            .apply { transformationMethod = PasswordTransformationMethod() }
        // The same listener class serves the back arrow (0) and the create button (1), and the
        // number is all that tells the two instances apart.
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener(CreatePasswordClickListener(this, 0))
        view.findViewById<TextView>(R.id.header_title_double_text)
            .text = getString(R.string.txt_you_must)
        view.findViewById<TextView>(R.id.header_subtitle_double_text)
            .text = getString(R.string.txt_create_new_password)

        // Length rule for the first field: non-empty text under 8 characters shows the
        // requirements error and disables the button. For example, "abc1234" (7 characters) shows
        // the error, and an 8th character clears it and enables the button. Empty text clears the
        // error but leaves the button as it was.
        requireView().findViewById<TextInputEditText>(R.id.et_new_password).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {}
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {}

                // charSequence is the field's whole current text, not only the changed part, so
                // its length is the password length.
                override fun onTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {
                    if (charSequence.isNotEmpty() && charSequence.length < 8) {
                        requireView().findViewById<TextInputLayout>(R.id.et_new_password_layout)
                            .error = getString(R.string.txt_password_valid_requirements)
                        requireView().findViewById<Button>(R.id.btn_create_new_password).isEnabled =
                            false
                    } else {
                        requireView().findViewById<TextInputLayout>(R.id.et_new_password_layout)
                            .error = null
                        if (charSequence.isNotEmpty()) {
                            requireView().findViewById<Button>(R.id.btn_create_new_password).isEnabled =
                                true
                        }
                    }
                }
            }
        )

        // Any edit to the repeat field clears that field's error and enables the button, whatever
        // the first field's length state is. Comparing the two texts is left to the click
        // listener.
        requireView().findViewById<TextInputEditText>(R.id.et_repeat_new_password).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {}
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    requireView().findViewById<TextInputLayout>(R.id.et_repeat_new_password_layout).error =
                        null
                    requireView().findViewById<Button>(R.id.btn_create_new_password).isEnabled = true
                }
            }
        )

        // The listener checks the new password and compares both texts before it sends one.
        requireView().findViewById<Button>(R.id.btn_create_new_password).setOnClickListener(CreatePasswordClickListener(this, 1))
        // Both registrations are bound to viewLifecycleOwner, so a new view after a back
        // navigation registers the same observer fields again.
        viewModel.passwordChanged.observe(
            viewLifecycleOwner,
            loadingObserver
        )
        viewModel.navigationEvent.observe(viewLifecycleOwner, stateObserver)
    }

    /** The result of the change: the loading dialog closes and the result screen opens (CreatePasswordObserver). */
    private val loadingObserver = CreatePasswordObserver(this, 0)

    private val lockObserver = Observer<Boolean> { state ->
        if (state) {
            requireView().findViewById<Button>(R.id.btn_create_new_password).isEnabled = false
            requireView().findViewById<TextInputEditText>(R.id.et_new_password).isEnabled = false
            requireView().findViewById<TextInputLayout>(R.id.et_new_password_layout).error = null
            requireView().findViewById<TextInputEditText>(R.id.et_repeat_new_password)
                .isEnabled = false
            requireView().findViewById<TextInputLayout>(R.id.et_repeat_new_password_layout).error =
                null
            requireView().findViewById<TextInputEditText>(R.id.et_otp_code).isEnabled = false
            requireView().findViewById<TextInputLayout>(R.id.et_otp_code_layout).error = null
            requireView().findViewById<TextView>(R.id.btn_request_code).isEnabled = false
        } else {
            requireView().findViewById<Button>(R.id.btn_create_new_password).isEnabled = true
            requireView().findViewById<TextInputEditText>(R.id.et_new_password).isEnabled = true
            requireView().findViewById<TextInputEditText>(R.id.et_repeat_new_password).isEnabled =
                true
            requireView().findViewById<TextInputEditText>(R.id.et_otp_code).isEnabled = true
            requireView().findViewById<TextView>(R.id.btn_request_code).isEnabled = true
        }
    }

    /** The next step after the result screen: terms, induction or home (CreatePasswordObserver). */
    private val stateObserver = CreatePasswordObserver(this, 1)

    /**
     * Detaches the field observers so the same instances can be registered again with the next
     * view's lifecycle owner; this runs before super.
     */
    override fun onDestroyView() {
        viewModel.passwordChanged.removeObserver(loadingObserver)
        viewModel.navigationEvent.removeObserver(stateObserver)
        super.onDestroyView()
    }
}
