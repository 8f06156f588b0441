/*
 * Shows the email verification screen. onCreateView inflates the layout; onViewCreated then sets
 * the header texts, attaches a VerifyEmailClickListener to the back, verify and send-new-email
 * controls (each told apart by an integer tag), creates a DelayedDialog on the child fragment
 * manager, and starts observing the view model. The observers live as fields so onDestroyView can
 * remove the same instances it registered.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.proyecto.sportlifeperu.R
import app.login.callbacks.VerifyEmailClickListener
import app.login.callbacks.VerifyEmailObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.login.viewmodel.VerifyViewModel
import app.tasks.DelayedDialog

class VerifyEmailFragment : Fragment() {

    val viewModel: VerifyViewModel by viewModel()
    lateinit var navController: NavController
    @JvmField var resendCountdown: DelayedDialog? = null

    /**
     * Kept as fields because removeObserver only detaches the exact instance passed to observe;
     * the second argument tells the two observers apart.
     */
    private val isVerifiedObserver = VerifyEmailObserver(this, 0)
    private val emailSentObserver = VerifyEmailObserver(this, 1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // navController is lateinit, so reading it before onViewCreated has run throws
        // UninitializedPropertyAccessException.
        navController = view.findNavController()

        view.findViewById<View>(R.id.iv_back).setOnClickListener(
            VerifyEmailClickListener(this, 0)
        )
        view.findViewById<TextView>(R.id.header_title_double_text).text = getString(R.string.txt_to_continue)
        view.findViewById<TextView>(R.id.header_subtitle_double_text).text = getString(R.string.txt_verify_email)
        requireView().findViewById<Button>(R.id.btn_verify_email).setOnClickListener(
            VerifyEmailClickListener(this, 1)
        )
        requireView().findViewById<TextView>(R.id.btn_send_new_email).setOnClickListener(
            VerifyEmailClickListener(this, 2)
        )

        resendCountdown = DelayedDialog(childFragmentManager, 20L)

        // Using viewLifecycleOwner ties delivery to the view's lifecycle rather than the
        // fragment's.
        viewModel.isLoading.observe(viewLifecycleOwner, isVerifiedObserver)
        viewModel.emailSent.observe(viewLifecycleOwner, emailSentObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_verify_email, container, false)
    }

    override fun onDestroyView() {
        viewModel.emailSent.removeObserver(emailSentObserver)
        viewModel.isLoading.removeObserver(isVerifiedObserver)
        super.onDestroyView()
    }
}
