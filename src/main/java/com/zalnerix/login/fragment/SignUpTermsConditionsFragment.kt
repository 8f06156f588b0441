/*
 * Final sign-up step: shows the legal text with an inline link, switches for terms acceptance and
 * push/email preference, and a create-account button. Navigation arguments supply the center token
 * and the registration data. submitRegistration shows the progress dialog, copies both switch
 * states into that data and passes it with the token to the view model's signUp. The result comes
 * back through signUpSuccess, which termsObserver watches from onViewCreated until onDestroyView
 * removes it.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.register.Preference
import com.zalnerix.common.entities.api.register.Terms
import app.login.callbacks.SignUpTermsConditionsArgs
import app.login.callbacks.SignUpTermsListener
import app.login.callbacks.TermsCheckedListener
import app.ui.CallbackDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tasks.DelayedDialog
import app.tasks.UiTextHelper
import app.login.viewmodel.SignUpTermsConditionsViewModel

class SignUpTermsConditionsFragment: Fragment() {

    private val termsViewModel: SignUpTermsConditionsViewModel by viewModel()
    /**
     * Navigation arguments, not a view model; they provide centerToken and registerData.
     */
    private val argsViewModel by navArgs<SignUpTermsConditionsArgs>()

    /**
     * Created in onViewCreated; submitRegistration calls it with a safe call, so a null dialog is
     * skipped.
     */
    @JvmField var progressDialog: DelayedDialog? = null

    @JvmField var navController: NavController? = null
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Kept as a field so onDestroyView removes the same instance that was registered.
     */
    private val termsObserver = CallbackDispatcher<Any>(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_sign_in_terms_conditions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        view.findViewById<ImageView>(R.id.iv_back).apply {
            // Back icon and create-account button share one listener class, told apart by the
            // integer (0 here, 1 below).
            setOnClickListener(SignUpTermsListener(this@SignUpTermsConditionsFragment, 0))
        }
        view.findViewById<TextView>(R.id.header_title_double_text).text = getString(R.string.txt_now)
        view.findViewById<TextView>(R.id.header_subtitle_double_text).text = getString(R.string.txt_legal_roll)

        getViewById<AppCompatTextView>(R.id.text_terms_conditions_general_message).apply {
            // annotation must match the annotation key inside
            // txt_terms_conditions_message_general, or no link is applied.
            UiTextHelper.linkifyAnnotation(
                textView = this,
                text = R.string.txt_terms_conditions_message_general,
                annotation = "terms_conditions",
                url = this@SignUpTermsConditionsFragment.argsViewModel.centerToken.publicLOPDUrl.orEmpty()
            )
        }

        getViewById<SwitchCompat>(R.id.switch_terms_conditions_general).apply {
            // Switch changes are handed to TermsCheckedListener together with this fragment.
            setOnCheckedChangeListener(TermsCheckedListener(this@SignUpTermsConditionsFragment))
        }

        getViewById<Button>(R.id.btn_create_account).apply {
            setOnClickListener(SignUpTermsListener(this@SignUpTermsConditionsFragment, 1))
        }

        progressDialog = DelayedDialog(childFragmentManager, 20)
        termsViewModel.signUpSuccess.observe(viewLifecycleOwner, termsObserver)

    }

    /**
     * Switch states are read at call time: the general switch sets terms and the push/email switch
     * sets preference. apply changes the registerData object taken from the arguments in place and
     * passes that same object to signUp.
     */
    fun submitRegistration(){
        progressDialog?.show()
        val terms = getViewById<SwitchCompat>(R.id.switch_terms_conditions_general).isChecked
        val preference = getViewById<SwitchCompat>(R.id.switch_terms_conditions_push_email).isChecked
        termsViewModel.signUp(argsViewModel.centerToken, argsViewModel.registerData.apply {
            this.terms = Terms(terms)
            this.preference = Preference(preference)
        })
    }

    // Looks up a view of the current layout, caching it by id
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getViewById(id: Int): T {
        // Views that were not found are not stored, so a later call looks them up again. The
        // caller's T must match the real view class because the cast is unchecked.
        var found = viewCache[id]
        if (found == null) {
            found = view?.findViewById(id)
            if (found != null) {
                viewCache[id] = found
            }
        }
        return found as T
    }

    override fun onDestroyView() {
        // The observer is removed before super.onDestroyView; the cache is cleared afterwards so
        // the next view starts with no stored views.
        termsViewModel.signUpSuccess.removeObserver(termsObserver)
        super.onDestroyView()
        viewCache.clear()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
