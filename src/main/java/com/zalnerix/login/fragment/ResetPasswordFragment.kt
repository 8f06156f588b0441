/*
 * Screen where the user asks for a password reset by e-mail. Typing in the e-mail field enables
 * the send button. The send button, the back arrow and the keyboard action key are handed to
 * listener classes that receive this fragment and reach the field through findCachedView. Three
 * view model streams are observed with ResetPasswordObserver instances bound to the view's
 * lifecycle: emailSent, errorMessageRes and resetResult. The loading dialog is rebuilt each time
 * the view is created.
 */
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
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.sportlifeperu.R
import org.koin.android.ext.android.inject
import app.login.viewmodel.ResetPasswordViewModel
import app.login.callbacks.ResetPasswordClickListener
import app.login.callbacks.ResetPasswordEditorListener
import app.login.callbacks.ResetPasswordObserver
import app.tasks.DelayedDialog

class ResetPasswordFragment : Fragment() {

    /**
     * Koin resolves this lazily on first access. It is private, so other classes reach it through
     * getViewModel.
     */
    private val reset: ResetPasswordViewModel by inject()
    /**
     * Set only in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var childNavigator: DelayedDialog

    /** The view model, for the click, editor and observer classes. */
    fun getViewModel(): ResetPasswordViewModel = reset

    /** The view of the layout with this id (the listeners read the typed e-mail through it). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_reset_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new dialog for each view, on this fragment's child fragment manager.
        childNavigator = DelayedDialog(childFragmentManager, 20L)

        // One listener class serves the back arrow (0) and the send button (1); the number tells
        // the two instances apart.
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener(ResetPasswordClickListener(this, 0))
        view.findViewById<TextView>(R.id.header_title_double_text).text = getString(R.string.txt_come_on)
        view.findViewById<TextView>(R.id.header_subtitle_double_text).text = getString(R.string.txt_recover_password)
        // Any change, clearing the field included, re-enables the send button; the text itself is
        // not checked here.
        requireView().findViewById<TextInputEditText>(R.id.et_email_reset).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (requireView().findViewById<Button>(R.id.btn_reset_password) != null) {
                    requireView().findViewById<Button>(R.id.btn_reset_password).isEnabled = true
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        )

        // Handles the keyboard's action key on the e-mail field.
        requireView().findViewById<TextInputEditText>(R.id.et_email_reset)
            .setOnEditorActionListener(ResetPasswordEditorListener(this))

        requireView().findViewById<Button>(R.id.btn_reset_password).setOnClickListener(ResetPasswordClickListener(this, 1))
        // Each stream gets a new observer bound to viewLifecycleOwner. LiveData drops it when the
        // view is destroyed, and the next view registers fresh ones.
        reset.emailSent.observe(viewLifecycleOwner, ResetPasswordObserver(this, 0))
        reset.errorMessageRes.observe(viewLifecycleOwner, ResetPasswordObserver(this, 1))
        reset.resetResult.observe(viewLifecycleOwner, ResetPasswordObserver(this, 2))
    }

    private val errorObserver = Observer<Int> { messageRes ->
        if (requireView().findViewById<Button>(R.id.btn_reset_password) != null) {
            requireView().findViewById<Button>(R.id.btn_reset_password).isEnabled = true
        }
        requireView().findViewById<TextInputLayout>(R.id.et_email_reset_layout).error =
            getString(messageRes)
    }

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
     * Only calls through to super; the observers need no manual removal because they are bound to
     * viewLifecycleOwner.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
