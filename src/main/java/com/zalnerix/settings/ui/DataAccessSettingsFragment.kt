/*
 * Shows a data-access form: the username field is filled from the view model's stored email, and
 * the three password fields are masked. The save button is enabled only while all three password
 * fields hold text. Clicks on the close and save views go to DataAccessClickListener with this
 * fragment and an index, and resultLiveData values go to a CallbackDispatcher built on the
 * fragment. onCreateView inflates the layout first, and onViewCreated then wires the synthetic
 * view properties, which exist only after inflation.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.settings.signoff.DataAccessSettingsViewModel
import app.settings.ui.DataAccessClickListener
import app.tasks.DelayedDialog
import app.ui.CallbackDispatcher
import app.weighing.textLength
import com.proyecto.sportlifeperu.R
import kotlinx.android.synthetic.main.fragment_data_access_settings.*
import kotlinx.android.synthetic.main.fragment_data_access_settings.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class DataAccessSettingsFragment : Fragment() {

    val viewModel: DataAccessSettingsViewModel by viewModel()

    /**
     * One watcher is shared by all three password fields. Only afterTextChanged does work: it
     * recomputes the button state from every field on each edit, so the result doesn't depend on
     * which field changed.
     */
    private val passwordWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            sequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        override fun onTextChanged(
            sequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) = Unit

        override fun afterTextChanged(editable: Editable?) {
            // Each length must exceed DEFAULT_VALUE (0). For lengths 3, 5 and 0 the button stays
            // disabled until the third field gets a character. Before the first edit, the button
            // keeps whatever state the layout gives it, because this runs only on text changes.
            bt_save_data_access.isEnabled =
                et_current_password_data_access.textLength > DEFAULT_VALUE &&
                        et_new_password_data_access.textLength > DEFAULT_VALUE &&
                        et_repeat_new_password_data_access.textLength > DEFAULT_VALUE
        }
    }

    /**
     * Assigned in onViewCreated; being lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: DelayedDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The index tells the shared listener which action to run.
        view.ivClose.setOnClickListener(
            DataAccessClickListener(
                this@DataAccessSettingsFragment,
                0
            )
        )

        et_current_password_data_access.transformationMethod =
            PasswordTransformationMethod()

        et_new_password_data_access.transformationMethod =
            PasswordTransformationMethod()

        et_repeat_new_password_data_access.transformationMethod =
            PasswordTransformationMethod()

        // A new instance is built with this fragment's childFragmentManager each time the view is
        // created.
        pagerAdapter = DelayedDialog(childFragmentManager, 20L)

        val editText = et_username_data_access

        editText.setText(viewModel.getEmailUser())

        // The fragment itself is the lifecycle owner here, so this observation follows the
        // fragment's lifecycle rather than its view's.
        viewModel.resultLiveData.observe(this@DataAccessSettingsFragment, CallbackDispatcher(this@DataAccessSettingsFragment))

        bt_save_data_access.setOnClickListener(
            DataAccessClickListener(
                this@DataAccessSettingsFragment,
                1
            )
        )

        // The same watcher instance goes on each field, so a change in any of them re-evaluates
        // all three.
        et_current_password_data_access.addTextChangedListener(passwordWatcher)
        et_new_password_data_access.addTextChangedListener(passwordWatcher)
        et_repeat_new_password_data_access.addTextChangedListener(passwordWatcher)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_data_access_settings, container, false)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    /** A view of this screen, for the Java listeners. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    companion object {
        // Lower bound for the password lengths checked in passwordWatcher; a field counts as
        // filled once it has at least one character.
        const val DEFAULT_VALUE = 0
    }

}
