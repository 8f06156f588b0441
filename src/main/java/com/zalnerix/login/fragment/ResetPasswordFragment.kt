package com.zalnerix.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.sportlifeperu.R
import org.koin.android.ext.android.inject
import app.login.viewmodel.ResetPasswordViewModel
import app.tasks.FragmentNavigatorDelayed

/**
 * Asks resetPassword for a recovery email. It observes an error message, a loading flag and a
 * result that opens a dialog.
 */
class ResetPasswordFragment : Fragment() {

    private val reset: ResetPasswordViewModel by inject()
    private lateinit var childNavigator: FragmentNavigatorDelayed

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_reset_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findNavController()
        childNavigator = FragmentNavigatorDelayed(childFragmentManager, 20L)

        // Back defers to the activity's back handling instead of the nav controller.
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener { requireActivity().onBackPressed() }
        view.findViewById<TextView>(R.id.header_title_double_text).text = getString(R.string.txt_come_on)
        view.findViewById<TextView>(R.id.header_subtitle_double_text).text = getString(R.string.txt_recover_password)
        requireView().findViewById<TextInputEditText>(R.id.et_email_reset).addTextChangedListener(object :
            TextWatcher {
            // Any edit re-enables the button, even one that empties the field.
            override fun afterTextChanged(s: Editable?) {
                if (requireView().findViewById<Button>(R.id.btn_reset_password) != null) {
                    requireView().findViewById<Button>(R.id.btn_reset_password).isEnabled = true
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        )

        requireView().findViewById<TextInputEditText>(R.id.et_email_reset)
            .setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener when (actionId) {
                    // Done on the keyboard submits just like the button. Returning true consumes
                    // the action, while other actions return false so default handling runs.
                    EditorInfo.IME_ACTION_DONE -> {
                        reset.resetPassword(requireView().findViewById<TextInputEditText>(R.id.et_email_reset).text.toString())
                        if (requireView().findViewById<Button>(R.id.btn_reset_password) != null) {
                            requireView().findViewById<Button>(R.id.btn_reset_password).isEnabled = true
                        }
                        true
                    }
                    else -> {
                        false
                    }
                }
            }

        requireView().findViewById<Button>(R.id.btn_reset_password).setOnClickListener {
            reset.resetPassword(requireView().findViewById<TextInputEditText>(R.id.et_email_reset).text.toString())
        }
        reset.errorMessageRes.observe(viewLifecycleOwner, errorObserver)
        reset.resetResult.observe(viewLifecycleOwner, resultObserver)
        reset.emailSent.observe(viewLifecycleOwner, loadingObserver)
    }

    /**
     * The value is a string resource id, shown under the email field. The button is re-enabled so
     * the user can retry.
     */
    private val errorObserver = Observer<Int> { messageRes ->
        if (requireView().findViewById<Button>(R.id.btn_reset_password) != null) {
            requireView().findViewById<Button>(R.id.btn_reset_password).isEnabled = true
        }
        requireView().findViewById<TextInputLayout>(R.id.et_email_reset_layout).error =
            getString(messageRes)
    }

    /**
     * Every result opens the dialog, passing the pair's first and second values unchanged.
     */
    private val resultObserver = Observer<Pair<String, Boolean>>{
        childNavigator.navigateDelayed {
            requireView().findNavController().navigate(ErrorCodeToDialog(it.first, it.second))
        }
    }

    /**
     * Loading locks the field, the button and the back arrow, and clears any old error. Finishing
     * unlocks all three but sets no error.
     */
    private val loadingObserver = Observer<Boolean> { isLoading ->
        if (isLoading) {
            requireView().findViewById<TextInputLayout>(R.id.et_email_reset_layout).error = null
            requireView().findViewById<Button>(R.id.btn_reset_password).isEnabled = false
            requireView().findViewById<TextInputEditText>(R.id.et_email_reset).isEnabled = false
            requireView().findViewById<ImageView>(R.id.iv_back).isEnabled = false
        } else {
            requireView().findViewById<Button>(R.id.btn_reset_password).isEnabled = true
            requireView().findViewById<TextInputEditText>(R.id.et_email_reset).isEnabled = true
            requireView().findViewById<ImageView>(R.id.iv_back).isEnabled = true
        }
    }

    /**
     * All three observers are detached before the view is destroyed.
     */
    override fun onDestroyView() {
        reset.errorMessageRes.removeObserver(errorObserver)
        reset.resetResult.removeObserver(resultObserver)
        reset.emailSent.removeObserver(loadingObserver)
        super.onDestroyView()
    }
}
